/*
 * Implements VersionedParcel on an Android Parcel by writing each field with a header of an int
 * size and an int id. p opens a field: it closes the previous one through a, writes a zero size
 * and the id, and remembers where the field starts. a back-patches the open field's size. i reads
 * forward from cursor, jumping from header to header by size until it finds the wanted id. b makes
 * a child over the same parcel that reads up to the end of the current field.
 */
package zalrinex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * {@link VersionedParcel} backed by a {@link Parcel}.
 */
public class ParcelZalriNex extends VersionedParcel {
    public final SparseIntArray positionMap;
    public int openKey;
    public int cursor;
    public int currentTag;
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    
    public ParcelZalriNex(Parcel p) {
        // Covers the parcel from its current position up to its data size, with an empty prefix
        // and new caches.
        this(p, p.dataPosition(), p.dataSize(), "", new q.a_2<String, Method>(), new q.a_2<String, Method>(),
                new q.a_2<String, Class>());
    }
    
    public ParcelZalriNex(Parcel parcel, int start, int end, String prefix,
                                 q.a_2<String, Method> readCache, q.a_2<String, Method> writeCache,
                                 q.a_2<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.positionMap = new SparseIntArray();
        this.openKey = -1;
        this.cursor = 0;
        this.currentTag = -1;
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.cursor = this.startPosition;
        this.prefix = prefix;
    }

    @Override
    public void a() {
        // openKey is -1 until p opens a field, so nothing is patched before that.
        if (this.openKey >= 0) {
            int p = this.positionMap.get(this.openKey);
            int s = this.parcel.dataPosition();
            this.parcel.setDataPosition(p);
            // The size counts the 8-byte header; a field started at 100 and closed at 124 gets 24
            // written at offset 100, after which the write position returns to 124.
            this.parcel.writeInt(s - p);
            this.parcel.setDataPosition(s);
        }
    }

    @Override
    public VersionedParcel b() {
        // The child starts at the current position. Its end is this end if no header has been read
        // yet (cursor is still at start), otherwise cursor, which i leaves just past the field it
        // found.
        return new ParcelZalriNex(this.parcel, this.parcel.dataPosition(), this.cursor == this.startPosition?this.endPosition:this.cursor, this.prefix + "  ", this.a, this.b, this.c);
    }

    @Override
    public boolean f() {
        // Any nonzero int reads as true, matching the 1 or 0 that q writes.
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int length = this.parcel.readInt();
        // A length of -1, as r writes for null, comes back as null.
        if(length < 0) {
            return null;
        } else {
            byte[] bytes = new byte[length];
            this.parcel.readByteArray(bytes);
            return bytes;
        }
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    /**
     * Compares tags as decimal strings, not numbers: while looking for 10 it stops once it reaches
     * tag 9, because "9" sorts after "10".
     */
    @Override
    public boolean i(int fieldId) {
        while(this.cursor < this.endPosition) {
            if(this.currentTag == fieldId) {
                return true;
            }

            if(String.valueOf(this.currentTag).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            // Each step reads the header at cursor and moves cursor on by the stored size, which
            // already counts the header, so cursor lands on the next field.
            this.parcel.setDataPosition(this.cursor);
            int size = this.parcel.readInt();
            this.currentTag = this.parcel.readInt();
            this.cursor += size;
        }

        // When the range runs out, the answer depends only on the last header read.
        return this.currentTag == fieldId;
    }

    @Override
    public int j() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return this.parcel.readParcelable(ParcelZalriNex.class.getClassLoader());
    }

    @Override
    public String n() {
        return this.parcel.readString();
    }

    @Override
    public void p(int fieldId) {
        // Closes any open field first, so its size is patched before the next header is written.
        this.a();
        this.openKey = fieldId;
        this.positionMap.put(fieldId, this.parcel.dataPosition());
        // Zero size placeholder, overwritten by a when the field closes.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public void q(boolean val) {
        this.parcel.writeInt(val?1:0);
    }

    @Override
    public void r(byte[] val) {
        if(val != null) {
            this.parcel.writeInt(val.length);
            this.parcel.writeByteArray(val);
        } else {
            // -1 marks null so g can tell it from an empty array.
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence val) {
        TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    public void t(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void u(Parcelable val) {
        this.parcel.writeParcelable(val, 0);
    }

    @Override
    public void v(String val) {
        this.parcel.writeString(val);
    }
}
