/*
 * Parcelable sent as a binder: writing it puts a stub that wraps this object into the parcel. The
 * stub is created on the first write and reused afterwards.
 */
package parcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.B_2;

public class BinderParcelable implements Parcelable {
    public static final Parcelable.Creator<BinderParcelable> CREATOR = new B_2(12);
    public RemoteInterface binder;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void onNotify(int i, Bundle bundle) {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock makes concurrent writes create at most one stub, so every parcel carries the
        // same binder.
        synchronized (this) {
            RemoteInterface remoteInterface = this.binder;
            if (remoteInterface == null) {
                remoteInterface = new RemoteStub(this);
                this.binder = remoteInterface;
            }
            parcel.writeStrongBinder(remoteInterface.asBinder());
        }
    }
}
