/*
 * Binder IPC contract for the app-update service: clients can register and remove a listener and
 * ask whether a download or fetch is in progress. Stub is the service side. Its onTransact reads
 * each incoming parcel, checks the interface token and calls the abstract method a subclass
 * implements. Proxy is the client side. Each call writes the token and arguments into a parcel,
 * makes a blocking transact with a code shared with Stub, rethrows any exception the service
 * wrote, and reads the result. asInterface chooses between the local object and a Proxy.
 */
package com.bralevo.nativeclient.appupdate;

public interface IRemoteAppUpdateService extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements IRemoteAppUpdateService
	{
		/**
		 * Written as the interface token by Proxy and checked by Stub, so both sides must use the
		 * same string.
		 */
		private static final java.lang.String DESCRIPTOR = "com.bralevo.nativeclient.appupdate.IRemoteAppUpdateService";

		/** Construct the stub and attach it to the interface. */
		public Stub()
		{
			// Registering itself lets queryLocalInterface return this object when the caller is in
			// the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IRemoteAppUpdateService interface,
		 * generating a proxy if needed.
		 */
		public static IRemoteAppUpdateService asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			// In the same process the local object is returned and called directly, with no
			// parceling. Otherwise the binder is wrapped in a Proxy.
			android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IRemoteAppUpdateService)))
			{
				return ((IRemoteAppUpdateService) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
				// Answers the framework's descriptor query with this interface's name.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_addServiceListener:
				{
					// enforceInterface rejects a parcel whose token is not DESCRIPTOR before any
					// argument is read.
					data.enforceInterface(DESCRIPTOR);
					// Turns the received binder back into a listener, either the local object or a
					// proxy to the caller's listener.
					IAppUpdateServiceListener listener = IAppUpdateServiceListener.Stub.asInterface(data.readStrongBinder());
					this.addServiceListener(listener);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_removeServiceListener:
				{
					data.enforceInterface(DESCRIPTOR);
					IAppUpdateServiceListener listener = IAppUpdateServiceListener.Stub.asInterface(data.readStrongBinder());
					this.removeServiceListener(listener);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_isDownloading:
					data.enforceInterface(DESCRIPTOR);
					boolean result = this.isDownloading();
					reply.writeNoException();
					// A boolean crosses as an int, 1 or 0, and Proxy reads any nonzero value as
					// true.
					reply.writeInt(((result) ? (1) : (0)));
					return true;
				case TRANSACTION_isFetchingXml:
					data.enforceInterface(DESCRIPTOR);
					boolean fetchingXmlResult = this.isFetchingXml();
					reply.writeNoException();
					reply.writeInt(((fetchingXmlResult) ? (1) : (0)));
					return true;
			}
			// Codes not handled here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IRemoteAppUpdateService
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			/**
			 * Register a listener in the service
			 */
			@Override
			public void addServiceListener(IAppUpdateServiceListener listener) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null listener is sent as a null binder.
					_data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
					// Flag 0 makes this a two-way call, so a reply parcel comes back.
					mRemote.transact(Stub.TRANSACTION_addServiceListener, _data, _reply, 0);
					// Rethrows on this side any exception the service wrote into the reply.
					_reply.readException();
				}
				finally
				{
					// Both parcels go back to the pool in finally, even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Remove the listener registered in the service
			 */
			@Override
			public void removeServiceListener(IAppUpdateServiceListener listener) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_removeServiceListener, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * @return true if has an app being downloaded now
			 */
			@Override
			public boolean isDownloading() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isDownloading, _data, _reply, 0);
					_reply.readException();
					// Any nonzero int means true.
					_result = (0 != _reply.readInt());
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public boolean isFetchingXml() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isFetchingXml, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

		}

		/**
		 * The codes are numbered up from FIRST_CALL_TRANSACTION, and Proxy and Stub must use the
		 * same numbering for each method.
		 */
		static final int TRANSACTION_addServiceListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_removeServiceListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_isDownloading = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_isFetchingXml = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
	}

	/**
	 * Register a listener in the service
	 */
	public void addServiceListener(IAppUpdateServiceListener listener) throws android.os.RemoteException;

	/**
	 * Remove the listener registered in the service
	 */
	public void removeServiceListener(IAppUpdateServiceListener listener) throws android.os.RemoteException;

	/**
	 * @return true if has an app being downloaded now
	 */
	public boolean isDownloading() throws android.os.RemoteException;

	public boolean isFetchingXml() throws android.os.RemoteException;

}
