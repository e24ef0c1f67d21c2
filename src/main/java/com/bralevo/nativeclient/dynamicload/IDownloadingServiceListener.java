/*
 * Carries DownloadingService's progress and result callbacks across Binder as one-way-in calls.
 * Each method sends arguments and gets back only an exception header. On the sending side, Proxy
 * writes the interface token and then the arguments in a fixed order. Stub's onTransact checks the
 * token, reads the arguments back in that same order, calls the listener method and writes a
 * no-exception header. asInterface returns the listener object itself when it lives in the same
 * process, and otherwise a Proxy around the binder. A change to a method's argument order must be
 * made in both Proxy and onTransact, or values will be read into the wrong parameters.
 */
package com.bralevo.nativeclient.dynamicload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What DownloadingService reports to the helpers listening to it: a module enqueued, started, its progress, finished or failed.
 * The Binder form of an AIDL interface: Stub (the local side) and Proxy (the remote side) agree
 * on the descriptor, the transaction codes and the order of values in each Parcel.
 */
public interface IDownloadingServiceListener extends IInterface
{
/**
 * The five methods map in declaration order to transaction codes FIRST_CALL_TRANSACTION + 0
 * through + 4.
 */
public void onProgress(int downloadedSize, int totalSize, String id) throws RemoteException;
public void downloadStarted(String id) throws RemoteException;
public void downloadFinished(String id, boolean deferred) throws RemoteException;
public void downloadEnqueued(String id) throws RemoteException;
public void onDownloadFailed(int errorCode, String id, boolean deferred) throws RemoteException;

abstract class Stub extends Binder implements IDownloadingServiceListener
{
    /**
     * Must equal the token each Proxy writes, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.bralevo.nativeclient.dynamicload.IDownloadingServiceListener";

    /**
     * A sender and receiver with different numbering would call the wrong listener method and
     * misread its arguments.
     */
    static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_downloadStarted = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_downloadFinished = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_downloadEnqueued = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onDownloadFailed = (IBinder.FIRST_CALL_TRANSACTION + 4);

    public Stub()
    {
        // Registering under DESCRIPTOR lets queryLocalInterface return this object to callers in
        // the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IDownloadingServiceListener asInterface(IBinder obj)
    {
        // A null binder gives a null listener, not a Proxy.
        if (obj == null)
        {
            return null;
        }
        // A non-null match means a local listener, called directly without Parcels; any other
        // binder is wrapped in a Proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if ((iin != null) && (iin instanceof IDownloadingServiceListener))
        {
            return ((IDownloadingServiceListener) iin);
        }
        return new IDownloadingServiceListener.Stub.Proxy(obj);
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
            // The descriptor query is answered without a token check.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onProgress:
            {
                // Rejects a Parcel whose token is not this descriptor before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                // Read order downloadedSize, totalSize, id mirrors the Proxy's writes.
                int _downloadedSize = data.readInt();
                int _totalSize = data.readInt();
                String _id = data.readString();
                this.onProgress(_downloadedSize, _totalSize, _id);
                // No value is returned; only the header tells the caller the call completed
                // without error.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_downloadStarted:
            {
                data.enforceInterface(DESCRIPTOR);
                String _id = data.readString();
                this.downloadStarted(_id);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_downloadFinished:
            {
                data.enforceInterface(DESCRIPTOR);
                String _id = data.readString();
                // deferred arrives as an int; any non-zero value is true.
                boolean _deferred = (0 != data.readInt());
                this.downloadFinished(_id, _deferred);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_downloadEnqueued:
            {
                data.enforceInterface(DESCRIPTOR);
                String _id = data.readString();
                this.downloadEnqueued(_id);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onDownloadFailed:
            {
                data.enforceInterface(DESCRIPTOR);
                // Read order errorCode, id, deferred mirrors the Proxy's writes.
                int _errorCode = data.readInt();
                String _id = data.readString();
                boolean _deferred = (0 != data.readInt());
                this.onDownloadFailed(_errorCode, _id, _deferred);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not listed here fall to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IDownloadingServiceListener
    {
        /**
         * The binder of the listener on the other side; every callback is sent through it.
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
        public void onProgress(int downloadedSize, int totalSize, String id) throws RemoteException
        {
            // Both Parcels are recycled in the finally block, even when transact or readException
            // throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                // The token goes first so the Stub checks it before reading arguments.
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(downloadedSize);
                data.writeInt(totalSize);
                data.writeString(id);
                // Flags 0 makes the call two-way, so the calling thread waits until the listener
                // side has run onProgress.
                mRemote.transact(Stub.TRANSACTION_onProgress, data, reply, 0);
                // An exception written by the listener side is rethrown here to the caller.
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void downloadStarted(String id) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(id);
                mRemote.transact(Stub.TRANSACTION_downloadStarted, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void downloadFinished(String id, boolean deferred) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(id);
                // Example: deferred true is sent as 1 and false as 0, and onTransact reads
                // non-zero as true.
                data.writeInt(deferred ? 1 : 0);
                mRemote.transact(Stub.TRANSACTION_downloadFinished, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void downloadEnqueued(String id) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(id);
                mRemote.transact(Stub.TRANSACTION_downloadEnqueued, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onDownloadFailed(int errorCode, String id, boolean deferred) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                // errorCode, id, deferred must stay in this order to match the reads in
                // onTransact.
                data.writeInt(errorCode);
                data.writeString(id);
                data.writeInt(deferred ? 1 : 0);
                mRemote.transact(Stub.TRANSACTION_onDownloadFailed, data, reply, 0);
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
