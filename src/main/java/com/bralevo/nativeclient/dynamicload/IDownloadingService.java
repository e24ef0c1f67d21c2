/*
 * Binder IPC contract for the downloading service, declaring six remote operations. Stub is the
 * service-side Binder: it unpacks incoming Parcels and calls the implementation. Proxy is the
 * client-side object: it packs the arguments, calls transact and reads the reply. Stub.asInterface
 * chooses between them, using a binder from the same process directly and wrapping a remote one in
 * a Proxy. Each operation has a transaction code shared by both sides, and each Proxy method
 * writes its arguments in the order onTransact reads them.
 */
package com.bralevo.nativeclient.dynamicload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadingService extends IInterface
{
public void addDownloadingServiceListener(IDownloadingServiceListener listener) throws RemoteException;
public void removeDownloadingServiceListener(IDownloadingServiceListener listener) throws RemoteException;
public void enqueueDownload(String id) throws RemoteException;
public boolean moduleAvailable(String id) throws RemoteException;
public void resumeDownload() throws RemoteException;
public boolean isDownloading() throws RemoteException;

abstract class Stub extends Binder implements IDownloadingService
{
    /**
     * Interface token that every Proxy call writes first and that onTransact checks with
     * enforceInterface; both sides must use the identical string.
     */
    private static final String DESCRIPTOR = "com.bralevo.nativeclient.dynamicload.IDownloadingService";
	
    /**
     * Codes are consecutive offsets 0 to 5 from FIRST_CALL_TRANSACTION. Reordering or inserting
     * one shifts the codes, so client and service must use the same definition.
     */
    static final int TRANSACTION_addDownloadingServiceListener = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_removeDownloadingServiceListener = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_enqueueDownload = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_moduleAvailable = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_resumeDownload = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_isDownloading = (IBinder.FIRST_CALL_TRANSACTION + 5);

    public Stub()
    {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
        // it for same-process callers.
        attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Cast an IBinder object into an IDownloadingService
     * interface, generating a proxy if needed.
     */
    public static IDownloadingService asInterface(IBinder obj)
    {
        // A null binder, such as a null listener sent over IPC, maps to null rather than to a
        // Proxy.
        if (obj == null)
        {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // Same-process case: calls go straight to the implementation without any parcelling.
        if (iin != null && (iin instanceof IDownloadingService))
        {
            return (IDownloadingService) iin;
        }
        return new Proxy(obj);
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
        // Answers the framework's descriptor query with DESCRIPTOR.
        case INTERFACE_TRANSACTION:
        {
            reply.writeString(DESCRIPTOR);
            return true;
        }

        case TRANSACTION_addDownloadingServiceListener:
        {
            // enforceInterface throws SecurityException when the token written by the caller
            // differs from DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // The listener arrives as a binder and is turned back into an
            // IDownloadingServiceListener, which is a proxy when it comes from another process.
            IDownloadingServiceListener listener = IDownloadingServiceListener.Stub.asInterface(data.readStrongBinder());
            addDownloadingServiceListener(listener);
            // writeNoException puts the success marker that the Proxy's readException consumes
            // before any result.
            reply.writeNoException();
            return true;
        }

        case TRANSACTION_removeDownloadingServiceListener:
        {
            data.enforceInterface(DESCRIPTOR);
            IDownloadingServiceListener listener = IDownloadingServiceListener.Stub.asInterface(data.readStrongBinder());
            removeDownloadingServiceListener(listener);
            reply.writeNoException();
            return true;
        }

        case TRANSACTION_enqueueDownload:
        {
            data.enforceInterface(DESCRIPTOR);
            String id = data.readString();
            enqueueDownload(id);
            reply.writeNoException();
            return true;
        }

        case TRANSACTION_moduleAvailable:
        {
            data.enforceInterface(DESCRIPTOR);
            String id = data.readString();
            boolean result = moduleAvailable(id);
            reply.writeNoException();
            // Booleans travel as an int, 1 for true and 0 for false; the Proxy treats any non-zero
            // value as true.
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        case TRANSACTION_resumeDownload: 
        {
            data.enforceInterface(DESCRIPTOR);
            resumeDownload();
            reply.writeNoException();
            return true;
        }

        case TRANSACTION_isDownloading: 
        {
            data.enforceInterface(DESCRIPTOR);
            boolean result = isDownloading();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
        }
        // Codes not handled here fall through to Binder's default handling, which returns false
        // for an unknown code.
        return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IDownloadingService
    {
        /**
         * The remote binder that every call is sent through; asBinder hands it out.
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

        /**
         * Adds a DownloadingServiceListener
         */
        @Override
        public void addDownloadingServiceListener(IDownloadingServiceListener listener) throws RemoteException
        {
            // Parcels come from the pool and are recycled in finally, so they go back even when
            // transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                // A null listener is sent as a null binder, which Stub.asInterface on the service
                // side turns back into null.
                data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                // Flags 0 make this a blocking two-way call: the calling thread waits for the
                // service's reply.
                mRemote.transact(Stub.TRANSACTION_addDownloadingServiceListener, data, reply, 0);
                // readException rethrows an exception the service wrote into the reply; otherwise
                // it consumes the success marker so that later reads line up.
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Removes a DownloadingServiceListener
         */
        @Override
        public void removeDownloadingServiceListener(IDownloadingServiceListener listener) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                mRemote.transact(Stub.TRANSACTION_removeDownloadingServiceListener, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }
        
        /**
         * Enqueues a download request for the given module ID.
         */
        @Override
        public void enqueueDownload(String id) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(id);
                mRemote.transact(Stub.TRANSACTION_enqueueDownload, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Checks if the module with the given ID is available.
         */
        @Override
        public boolean moduleAvailable(String id) throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean ret = false;
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(id);
                mRemote.transact(Stub.TRANSACTION_moduleAvailable, data, reply, 0);
                reply.readException();
                // The result is read after readException, matching the order in onTransact:
                // writeNoException first, then writeInt.
                ret = reply.readInt() != 0;
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
            return ret;
        }

        /**
         * Resume download.
         */
        @Override
        public void resumeDownload() throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_resumeDownload, data, reply, 0);
                reply.readException();
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean isDownloading() throws RemoteException
        {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean ret = false;
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_isDownloading, data, reply, 0);
                reply.readException();
                // Same layout as moduleAvailable: success marker first, then an int where any
                // non-zero value means true.
                ret = reply.readInt() != 0;
            }
            finally
            {
                reply.recycle();
                data.recycle();
            }
            return ret;
        }
    }
}
}
