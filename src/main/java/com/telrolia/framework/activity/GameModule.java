/*
 * A Dagger module built around one TelroliaFragmentActivity that supplies dependencies when
 * MainScreenActivity_ is injected. The activity serves as both the Context and the LoginProvider.
 * That Context then feeds the store and the loading dialog. The share provider and the URL
 * intercept manager come from injectable classes, and the manager has a payment interceptor added
 * before it is handed out.
 */
package com.telrolia.framework.activity;

import android.content.Context;

import com.actionbarsherlock.widget.ShareActionProvider;
import com.telrolia.framework.auth.LoginProvider;
import com.telrolia.framework.dialog.BaseLoadingGameDialog;
import com.telrolia.framework.helpers.TelroliaShareActionProvider;
import com.telrolia.framework.helpers.webview.BaseUrlLoadIntercepManager;
import com.telrolia.framework.helpers.webview.PaymentRequestInterceptor;
import com.telrolia.framework.helpers.webview.UrlLoadInterceptManager;
import com.telrolia.framework.store.OperaStore;
import com.telrolia.framework.store.PublishStore;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * What the game activity is built from: the game is published in the Opera store, and the
 * activity itself runs the social logins that the game view's links ask for.
 */
@Module(injects = MainScreenActivity_.class)
public class GameModule {

    private final TelroliaFragmentActivity mActivity;

    public GameModule(TelroliaFragmentActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    Context provideContext() {
        return mActivity;
    }

    @Provides
    LoginProvider provideLoginProvider() {
        // The cast throws ClassCastException when this is provided if the activity does not
        // implement LoginProvider.
        return (LoginProvider) mActivity;
    }

    @Provides
    @Singleton
    PublishStore providePublishStore(Context context) {
        return new OperaStore(context);
    }

    @Provides
    ShareActionProvider provideShareActionProvider(TelroliaShareActionProvider shareActionProvider) {
        return shareActionProvider;
    }

    @Provides
    BaseLoadingGameDialog provideLoadingGameDialog(Context context) {
        return new BaseLoadingGameDialog(context);
    }

    @Provides
    UrlLoadInterceptManager provideUrlLoadInterceptManager(BaseUrlLoadIntercepManager urlLoadInterceptManager) {
        // Adds one PaymentRequestInterceptor to the manager Dagger supplies, then returns that
        // same manager as the interface type.
        urlLoadInterceptManager.addInterceptor(new PaymentRequestInterceptor());
        return urlLoadInterceptManager;
    }
}
