/*
 * Defines the binder interface for passing ScannerMessage requests across processes: Stub receives
 * transactions and dispatches them to execute or setCallback, while Proxy writes the matching
 * parcels on the caller's side. Both sides encode a nullable message as an int flag (1 present, 0
 * null) followed by the message's own parcel form, so reads and writes must stay in the same
 * order. Transaction 1 is a two-way execute that returns a message; transaction 2 is a one-way
 * setCallback that also carries the callback's binder.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExecutor
extends IInterface {
   ScannerMessage execute(ScannerMessage request) throws RemoteException;
   void setCallback(ScannerMessage request, IExecutor callback) throws RemoteException;


   abstract class Stub
   extends Binder
   implements IExecutor {
      
      public Stub() {
         // Registering the descriptor lets queryLocalInterface return this object to callers in
         // the same process, which asInterface relies on.
         this.attachInterface(this, "com.honeywell.IExecutor");
      }


      public static IExecutor asInterface(IBinder obj) {
         if(obj == null) {
            return null;
         } else {
            IInterface iface = obj.queryLocalInterface("com.honeywell.IExecutor");
            // A binder from the same process yields the local object directly, so calls skip
            // parceling; any other binder is wrapped in a Proxy.
            return iface != null && iface instanceof IExecutor? (IExecutor)iface: new IExecutor.Stub.Proxy(obj);
         }
      }

      
      public IBinder asBinder() {
         return this;
      }


      public boolean onTransact(int code, Parcel request, Parcel reply, int flags)
      throws RemoteException {
         ScannerMessage req = null;
         switch(code) {
         case 1:
        	 request.enforceInterface("com.honeywell.IExecutor");
            if(0 != request.readInt()) {
               req = ScannerMessage.CREATOR.createFromParcel(request);
            }

            ScannerMessage resp = this.execute(req);
            // The status header has to come before the result flag, because the Proxy calls
            // readException before readInt.
            reply.writeNoException();
            if(resp != null) {
               reply.writeInt(1);
               resp.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         case 2:
            request.enforceInterface("com.honeywell.IExecutor");
            if(0 != request.readInt()) {
               req = ScannerMessage.CREATOR.createFromParcel(request);
            }

            // Nothing is written to the reply, because the Proxy sends this transaction one-way
            // with a null reply parcel.
            this.setCallback(req, asInterface(request.readStrongBinder()));
            return true;
         // This is the platform's interface-transaction code, which asks the binder for its
         // descriptor string.
         case 1598968902:
            reply.writeString("com.honeywell.IExecutor");
            return true;
         default:
            return super.onTransact(code, request, reply, flags);
         }
      }


      static final class Proxy
      implements IExecutor {
    	  private IBinder remote;


         Proxy(IBinder obj) {
            this.remote = obj;
         }


         public final IBinder asBinder() {
            return this.remote;
         }


         public final ScannerMessage execute(ScannerMessage request)
         throws RemoteException {
        	 Parcel p = Parcel.obtain();
        	 Parcel re = Parcel.obtain();

            ScannerMessage result;
            try {
               p.writeInterfaceToken("com.honeywell.IExecutor");
               if(request != null) {
                  p.writeInt(1);
                  request.writeToParcel(p, 0);
               } else {
                  p.writeInt(0);
               }

               this.remote.transact(1, p, re, 0);
               // Throws here if the remote side reported an exception, before the result flag is
               // read.
               re.readException();
               ScannerMessage response = null;
               if(0 != re.readInt()) {
                  response = ScannerMessage.CREATOR.createFromParcel(re);
               }

               result = response;
            } finally {
               // Both parcels are recycled in finally, so they go back to the pool even when
               // transact or readException throws.
               re.recycle();
               p.recycle();
            }

            return result;
         }


         public final void setCallback(ScannerMessage request, IExecutor callback)
         throws RemoteException {
        	 Parcel p = Parcel.obtain();

            try {
               p.writeInterfaceToken("com.honeywell.IExecutor");
               if(request != null) {
                  p.writeInt(1);
                  request.writeToParcel(p, 0);
               } else {
                  p.writeInt(0);
               }

               p.writeStrongBinder(callback != null?callback.asBinder():null);
               // Flag 1 makes the call one-way: it returns without waiting and gets no reply,
               // hence the null reply parcel.
               this.remote.transact(2, p, (Parcel)null, 1);
            } finally {
               p.recycle();
            }

         }
      }
   }
}
