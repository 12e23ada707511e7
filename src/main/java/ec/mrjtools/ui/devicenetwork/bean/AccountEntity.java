/*
 * Carries one account id through a Parcel so it can travel in an Intent or Bundle. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, which here is just
 * accountId. CREATOR is the static field Android looks up to rebuild an instance.
 */
package ec.mrjtools.ui.devicenetwork.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配网时使用的账号
 */
public class AccountEntity implements Parcelable {

    public String accountId;

    public AccountEntity() {
    }

    protected AccountEntity(Parcel in) {
        this.accountId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
    }

    public static final Parcelable.Creator<AccountEntity> CREATOR = new Parcelable.Creator<AccountEntity>() {
        @Override
        public AccountEntity createFromParcel(Parcel source) {
            return new AccountEntity(source);
        }

        @Override
        public AccountEntity[] newArray(int size) {
            return new AccountEntity[size];
        }
    };
}
