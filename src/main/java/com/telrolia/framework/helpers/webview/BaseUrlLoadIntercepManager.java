/*
 * Routes a WebView URL load through a list of interceptors: three built-ins, then any added by
 * subclasses in the addInteceptors hook or later by addInterceptor. Each call sorts the list and
 * runs every applicable interceptor until one asks to stop.
 */
package com.telrolia.framework.helpers.webview;

import android.content.Context;
import android.webkit.WebView;

import com.telrolia.framework.auth.LoginInterceptor;
import com.telrolia.framework.auth.LoginProvider;
import com.telrolia.framework.store.PublishStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BaseUrlLoadIntercepManager implements UrlLoadInterceptManager {

  protected List<UrlInterceptor> interceptors = new ArrayList<UrlInterceptor>();

  @Inject
  public BaseUrlLoadIntercepManager(Context context, PublishStore publishStore, LoginProvider loginProvider) {
    interceptors.add(new OtherGamesUrlInterceptor(context, publishStore));
    interceptors.add(new LoginInterceptor(loginProvider));
    interceptors.add(new MobUaPaymentsInterceptor());
    // Runs inside the base constructor, before a subclass's own field initializers have run.
    addInteceptors(context, publishStore, loginProvider);
  }

  public boolean addInterceptor(UrlInterceptor urlInterceptor) {
    return interceptors.add(urlInterceptor);
  }

  protected void addInteceptors(Context context, PublishStore publishStore, LoginProvider loginProvider) {
    // implemented by subclasses
  }

  @Override
  public boolean interceptUrlLoading(WebView view, String url) {

    // Sorted on each call, so interceptors added later are ordered too.
    Collections.sort(interceptors);

    boolean isLinkIntercepted = false;

    for (UrlInterceptor interceptor : interceptors) {
      if (interceptor.isApplicable(url)) {
        // Each applicable interceptor overwrites this value, so the last one run decides the
        // result.
        isLinkIntercepted = interceptor.intercept(view, url);
        if (interceptor.stopProcessing()) {
          break;
        }
      }
    }

    return isLinkIntercepted;
  }
}
