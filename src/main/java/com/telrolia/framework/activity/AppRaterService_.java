/*
 * Creates explicit intents aimed at AppRaterService_ through a small builder. The builder holds
 * one Intent, lets flags be set on it, and then either returns it from get() or passes it to
 * startService on the context it was built with.
 */
package com.telrolia.framework.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Subclass of AppRaterService to declare and start. Build its intent through intent(context).
 */
public final class AppRaterService_
    extends AppRaterService
{

    public static AppRaterService_.IntentBuilder_ intent(Context context) {
        return new AppRaterService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        /**
         * get() returns this same Intent object, so flags set after get() also reach what start()
         * sends.
         */
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, AppRaterService_.class);
        }

        public Intent get() {
            return intent_;
        }

        public AppRaterService_.IntentBuilder_ flags(int flags) {
            // setFlags replaces any flags set earlier rather than adding to them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startService(intent_);
        }

    }

}
