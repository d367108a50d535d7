/*
 * Parcelable creator that rebuilds bu.d objects from a Parcel and allocates bu.d arrays; both
 * interface methods delegate to the typed a overloads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class bx implements Parcelable.Creator
{
    public bu.d a(Parcel in)
    {
        return new bu.d(in, null);
    }

    public bu.d[] a(int size)
    {
        return new bu.d[size];
    }

    @Override
    public Object createFromParcel(Parcel in)
    {
        return this.a(in);
    }

    @Override
    public Object[] newArray(int size)
    {
        return this.a(size);
    }
}
