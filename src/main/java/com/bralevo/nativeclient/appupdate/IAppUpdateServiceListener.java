/*
 * Carries update-service events across a Binder. A holder of an IBinder gets a typed listener from
 * Stub.asInterface. Each call on the Proxy writes the interface token and its arguments into a
 * Parcel and transacts with a numbered code. The Stub's onTransact checks the token, reads the
 * arguments back in the same order and calls the matching abstract method, which a subclass
 * implements. Each Proxy call waits for the reply and rethrows any exception the other side wrote
 * into it.
 */
package com.bralevo.nativeclient.appupdate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What AppUpdateService reports to AppUpdateHelper: the new app version fetched or not, the download progress, the downloaded file or a failure.
 * The Binder form of an AIDL interface: Stub (the local side) and Proxy (the remote side) agree
 * on the descriptor, the transaction codes and the order of values in each Parcel.
 */
public interface IAppUpdateServiceListener extends IInterface
{
public void onFetchAppVersionFailed() throws RemoteException;
public void onDownloadingProgress(int progress) throws RemoteException;
public void onDownloadingProgress2(long downloadedBytes, long totalBytes) throws RemoteException;
public void onDowloadFailed() throws RemoteException;
public void onAppVersionReceived(IAppVersion appVersion) throws RemoteException;
public void onAppDownloaded(String filePath) throws RemoteException;

abstract class Stub extends Binder implements IAppUpdateServiceListener
{
    /**
     * Every Proxy call writes this string as the interface token, onTransact checks it with
     * enforceInterface, and it is the answer to INTERFACE_TRANSACTION. If the token does not
     * match, enforceInterface throws.
     */
    private static final String DESCRIPTOR = "com.bralevo.nativeclient.appupdate.IAppUpdateServiceListener";

    /**
     * Each code is the method's position added to FIRST_CALL_TRANSACTION; for example,
     * onAppVersionReceived is FIRST_CALL_TRANSACTION + 4. Stub and Proxy both use these constants,
     * and a peer that numbers the methods differently would have its calls land on the wrong
     * method.
     */
    static final int TRANSACTION_onFetchAppVersionFailed = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onDownloadingProgress = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onDownloadingProgress2 = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onDowloadFailed = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onAppVersionReceived = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onAppDownloaded = (IBinder.FIRST_CALL_TRANSACTION + 5);

    public Stub()
    {
        // Attaching this object under DESCRIPTOR makes queryLocalInterface return it, which lets
        // asInterface skip the Proxy within the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IAppUpdateServiceListener asInterface(IBinder obj)
    {
        if (obj == null)
        {
            return null;
        }
        // This is non-null only when the Binder object lives in this process and was attached with
        // the same descriptor; calls on it then go straight to the object without any Parcel.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if ((iin != null) && (iin instanceof IAppUpdateServiceListener))
        {
            return ((IAppUpdateServiceListener) iin);
        }
        // Otherwise the binder belongs to another process, so every call is marshalled by a new
        // Proxy.
        return new IAppUpdateServiceListener.Stub.Proxy(obj);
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
            // This is the Binder framework's own descriptor query; it carries no interface token,
            // so it is answered without enforceInterface.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onFetchAppVersionFailed:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onFetchAppVersionFailed();
                // writeNoException marks the reply as successful, so the Proxy's readException
                // returns without throwing.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onDownloadingProgress:
            {
                data.enforceInterface(DESCRIPTOR);
                int _progress = data.readInt();
                this.onDownloadingProgress(_progress);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onDownloadingProgress2:
            {
                data.enforceInterface(DESCRIPTOR);
                // Values are read in the order the Proxy wrote them: downloadedBytes first, then
                // totalBytes. Swapping these two reads would swap the two values.
                long _downloadedBytes = data.readLong();
                long _totalBytes = data.readLong();
                this.onDownloadingProgress2(_downloadedBytes, _totalBytes);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onDowloadFailed:
            {
                data.enforceInterface(DESCRIPTOR);
                this.onDowloadFailed();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onAppVersionReceived:
            {
                data.enforceInterface(DESCRIPTOR);
                // The version arrives as a Binder rather than as plain data. asInterface turns it
                // back into an IAppVersion: the object itself if it is local, a proxy otherwise,
                // and null for a null binder.
                IAppVersion _appVersion = IAppVersion.Stub.asInterface(data.readStrongBinder());
                this.onAppVersionReceived(_appVersion);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onAppDownloaded:
            {
                data.enforceInterface(DESCRIPTOR);
                String _filePath = data.readString();
                this.onAppDownloaded(_filePath);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not handled above go to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IAppUpdateServiceListener
    {
        /**
         * This is the other side's binder; every call transacts on it, and asBinder returns it.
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
        public void onFetchAppVersionFailed() throws RemoteException
        {
            // Both Parcels come from the shared pool and are recycled in the finally block, so
            // they go back to the pool even when transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags of 0 make the call synchronous: it blocks until the Stub's onTransact has
                // returned.
                mRemote.transact(Stub.TRANSACTION_onFetchAppVersionFailed, data, reply, 0);
                // This rethrows an exception the Stub wrote into the reply. Nothing else is read,
                // because the method returns void.
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onDownloadingProgress(int progress) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(progress);
                mRemote.transact(Stub.TRANSACTION_onDownloadingProgress, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onDownloadingProgress2(long downloadedBytes, long totalBytes) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                // The write order must match the Stub's reads: downloadedBytes first, then
                // totalBytes.
                data.writeLong(downloadedBytes);
                data.writeLong(totalBytes);
                mRemote.transact(Stub.TRANSACTION_onDownloadingProgress2, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onDowloadFailed() throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_onDowloadFailed, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onAppVersionReceived(IAppVersion appVersion) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                // A null version is sent as a null binder, and the Stub's asInterface turns that
                // back into null.
                data.writeStrongBinder((appVersion != null) ? appVersion.asBinder() : null);
                mRemote.transact(Stub.TRANSACTION_onAppVersionReceived, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onAppDownloaded(String filePath) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                // writeString accepts null, and the matching readString on the Stub side returns
                // null for it.
                data.writeString(filePath);
                mRemote.transact(Stub.TRANSACTION_onAppDownloaded, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
}
