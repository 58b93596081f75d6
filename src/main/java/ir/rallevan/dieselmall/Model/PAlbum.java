package ir.rallevan.dieselmall.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One album image of a product; selecte marks the image shown in the zoom view. Parcelable so a
 * list can be passed to ActivityZoomImage.
 */
public class PAlbum implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("img")
    private String img;
    private boolean selecte;

    public PAlbum() {
    }

    /**
     * A null parcel gives an empty album image.
     */
    public PAlbum(Parcel in) {
        if (in == null) return;
        id = in.readString();
        img = in.readString();
        selecte = in.readByte() != 0;
    }

    public static final Creator<PAlbum> CREATOR = new Creator<PAlbum>() {
        @Override
        public PAlbum createFromParcel(Parcel in) {
            return new PAlbum(in);
        }

        @Override
        public PAlbum[] newArray(int size) {
            return new PAlbum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(img);
        dest.writeByte((byte) (selecte ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelecte() {
        return selecte;
    }

    public void setSelecte(boolean selecte) {
        this.selecte = selecte;
    }
}
