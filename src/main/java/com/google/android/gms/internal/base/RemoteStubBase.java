/*
 * Service-side Binder base: the constructor registers this object under the given descriptor.
 * onTransact checks the caller's interface token on user codes, then routes every code the
 * superclass did not handle to dispatchRequest, which subclasses override.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStubBase extends Binder implements IInterface {
    protected RemoteStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean dispatchRequest(int methodId, Parcel request, Parcel response, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean onTransact(int methodId, Parcel request, Parcel response, int flags) throws RemoteException {
        // Codes above the last user transaction code are system transactions handled by Binder
        if (methodId > 16777215) {
            if (super.onTransact(methodId, request, response, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the request's token differs from this stub's
            // descriptor.
            request.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchRequest(methodId, request, response, flags);
    }
}
