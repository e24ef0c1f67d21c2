/*
 * Exposes four read-only fields and one flag of an app version over Binder, so they can be read in
 * this process or from another one. asInterface gives the caller the Stub object itself when the
 * binder lives in this process, and otherwise wraps the binder in a Proxy. For each getter, Proxy
 * writes the interface token and sends the method's transaction code. Stub's onTransact checks
 * that token, calls the real getter and writes a no-exception header followed by the result. Proxy
 * then reads the header and the result in that same order. No arguments travel, only the one
 * returned value per call.
 */
package com.bralevo.nativeclient.appupdate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A version of the app on the server (AppVersion): its size, download URL, version number, content update URL and whether the update is forced.
 * The Binder form of an AIDL interface: Stub (the local side) and Proxy (the remote side) agree
 * on the descriptor, the transaction codes and the order of values in each Parcel.
 */
public interface IAppVersion extends IInterface
{
/**
 * The five methods map in declaration order to transaction codes FIRST_CALL_TRANSACTION + 0
 * through + 4.
 */
public int getAppSize() throws RemoteException;
public String getDownloadUrl() throws RemoteException;
public int getVersion() throws RemoteException;
public String getContentUpdateUrl() throws RemoteException;
public boolean isForceUpdate() throws RemoteException;

abstract class Stub extends Binder implements IAppVersion
{
    /**
     * Both sides must use the same string, because enforceInterface on the Stub compares it with
     * the token the Proxy wrote with writeInterfaceToken.
     */
    private static final String DESCRIPTOR = "com.bralevo.nativeclient.appupdate.IAppVersion";

    /**
     * A Proxy and a Stub built with different numbering would dispatch a call to the wrong getter
     * and read its reply as the wrong type.
     */
    static final int TRANSACTION_getAppSize = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getDownloadUrl = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getContentUpdateUrl = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_isForceUpdate = (IBinder.FIRST_CALL_TRANSACTION + 4);

    public Stub()
    {
        // Registering this object under DESCRIPTOR is what lets queryLocalInterface return it
        // directly inside the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IAppVersion asInterface(IBinder obj)
    {
        // A null binder gives a null interface, not a Proxy.
        if (obj == null)
        {
            return null;
        }
        // A non-null match means the implementation lives in this process, so calls skip Parcel
        // marshalling; any other binder is reached through a Proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if ((iin != null) && (iin instanceof IAppVersion))
        {
            return ((IAppVersion) iin);
        }
        return new IAppVersion.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        switch (code)
        {
            // The framework's descriptor query is answered without a token check, since it carries
            // no interface token.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getAppSize:
            {
                // Rejects a Parcel whose token is not this descriptor before the getter runs.
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getAppSize();
                // The header must precede the value, because Proxy calls readException before
                // reading the result.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getDownloadUrl:
            {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getDownloadUrl();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getVersion:
            {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getVersion();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getContentUpdateUrl:
            {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getContentUpdateUrl();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_isForceUpdate:
            {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isForceUpdate();
                reply.writeNoException();
                // A boolean travels as an int, 1 for true and 0 for false; the Proxy side reads
                // any non-zero value as true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
        }
        // Codes not listed here fall to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IAppVersion
    {
        /**
         * The binder of the object on the other side; every call is sent through it.
         */
        private IBinder mRemote;

        Proxy(IBinder remote)
        {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder()
        {
            return mRemote;
        }

        public String getInterfaceDescriptor()
        {
            return DESCRIPTOR;
        }

        @Override
        public int getAppSize() throws RemoteException
        {
            // Both Parcels come from the framework pool and go back to it in the finally block,
            // even when transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int _result;
            try
            {
                // The token goes first so the Stub's enforceInterface reads it before anything
                // else.
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags 0 makes a two-way call: transact returns only after the remote side has
                // filled reply.
                mRemote.transact(Stub.TRANSACTION_getAppSize, data, reply, 0);
                // An exception written by the remote side is rethrown here, so no result is read
                // after a failure.
                reply.readException();
                _result = reply.readInt();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
            return _result;
        }

        @Override
        public String getDownloadUrl() throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String _result;
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_getDownloadUrl, data, reply, 0);
                reply.readException();
                _result = reply.readString();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
            return _result;
        }

        @Override
        public int getVersion() throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int _result;
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_getVersion, data, reply, 0);
                reply.readException();
                _result = reply.readInt();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
            return _result;
        }

        @Override
        public String getContentUpdateUrl() throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String _result;
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_getContentUpdateUrl, data, reply, 0);
                reply.readException();
                _result = reply.readString();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
            return _result;
        }

        @Override
        public boolean isForceUpdate() throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean _result;
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_isForceUpdate, data, reply, 0);
                reply.readException();
                // Example: a reply int of 1 gives true and 0 gives false, matching how the Stub
                // wrote it.
                _result = (0 != reply.readInt());
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
            return _result;
        }
    }
}
}
