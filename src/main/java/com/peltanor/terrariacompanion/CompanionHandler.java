/*
 * Base Handler that keeps only a weak reference to its owner, so queued messages do not keep that
 * owner from being garbage collected.
 */
package com.peltanor.terrariacompanion;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class CompanionHandler extends Handler {

    protected final WeakReference<Object> mObject;

    public CompanionHandler(Object object) {
        super();
        mObject = new WeakReference<>(object);
    }

    @Override
    public abstract void handleMessage(Message message);
}
