/*
 * A growable list of primitive floats backed by an array: elements holds the values and count is
 * how many leading slots are in use, with the rest spare capacity. The Object-based List methods
 * box and unbox Float. Each mutator calls zzbP before changing anything, and most also bump
 * modCount. Single adds grow a full array to one and a half times plus one. addAll from another
 * FloatArrayList copies the whole array at once. zzd returns a copy with more capacity.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzkm;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtobufList implements RandomAccess, MutableListApi {
    public float[] elements;
    public int count;

    static {
        // Builds an empty list and makes it immutable.
        new FloatArrayList(new float[0], 0).zzb();
    }

    public FloatArrayList() {
        this(new float[10], 0);
    }

    /**
     * Uses the given array as is; i must not exceed array.length, because later writes index
     * elements at count.
     */
    public FloatArrayList(float[] array, int i) {
        this.elements = array;
        this.count = i;
    }

    public void addFloat(float f) {
        zzbP();
        int i = this.count;
        float[] array = this.elements;
        if (i == array.length) {
            // A full 10-slot array becomes 10*3/2+1 = 16 slots; the +1 lets a zero-length array
            // grow to 1.
            float[] grown = new float[(((i * 3) / 2) + 1)];
            System.arraycopy(array, 0, grown, 0, i);
            this.elements = grown;
        }
        float[] target = this.elements;
        int i2 = this.count;
        this.count = i2 + 1;
        target[i2] = f;
    }

    public final String outOfBoundsMessage(int i) {
        int i2 = this.count;
        StringBuilder sb = new StringBuilder();
        sb.append("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(i2);
        return sb.toString();
    }

    public final void ensureIndexInRange(int i) {
        // Valid read indices run from 0 to count-1, so an empty list rejects every index.
        if (i < 0 || i >= this.count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public void add(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        zzbP();
        // Insertion accepts 0 through count inclusive, so index count appends; any other index
        // falls through to the throw below.
        if (i >= 0) {
            int i2 = this.count;
            if (i <= i2) {
                float[] array = this.elements;
                if (i2 < array.length) {
                    // There is spare room, so the tail shifts right in place: inserting at 1 into
                    // [a,b,c] moves b and c to slots 2 and 3.
                    System.arraycopy(array, i, array, i + 1, i2 - i);
                } else {
                    // The array is full, so this allocates the larger one and copies the head and
                    // tail around slot i in two passes, leaving the gap for the new value.
                    float[] grown = new float[(((i2 * 3) / 2) + 1)];
                    System.arraycopy(array, 0, grown, 0, i);
                    System.arraycopy(this.elements, i, grown, i + 1, this.count - i);
                    this.elements = grown;
                }
                this.elements[i] = floatValue;
                this.count++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public boolean addAll(Collection collection) {
        zzbP();
        Charset charset = zzkm.a;
        Objects.requireNonNull(collection);
        // Other collection types go through the superclass addAll.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.count;
        // Adding an empty FloatArrayList changes nothing, leaves modCount alone and reports false.
        if (i == 0) {
            return false;
        }
        int i2 = this.count;
        // Checked before computing i2 + i so the combined size cannot overflow int.
        if ((Integer.MAX_VALUE - i2) < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        float[] array = this.elements;
        if (i3 > array.length) {
            // Unlike single adds, this sizes the array to exactly the new count, with no spare
            // room.
            this.elements = Arrays.copyOf(array, i3);
        }
        System.arraycopy(floatArrayList.elements, 0, this.elements, this.count, floatArrayList.count);
        this.count = i3;
        this.modCount++;
        return true;
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Lists that are not FloatArrayList are compared by the superclass.
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.count != floatArrayList.count) {
            return false;
        }
        float[] otherElements = floatArrayList.elements;
        for (int i = 0; i < this.count; i++) {
            // Compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f, consistent
            // with hashCode.
            if (Float.floatToIntBits(this.elements[i]) != Float.floatToIntBits(otherElements[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int i) {
        ensureIndexInRange(i);
        return Float.valueOf(this.elements[i]);
    }

    @Override
    public int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.count; i2++) {
            // Folds over the raw float bits with multiplier 31 starting from 1, so an empty list
            // hashes to 1.
            i = (i * 31) + Float.floatToIntBits(this.elements[i2]);
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        // Anything that is not a Float, including null or a Double, is reported as absent.
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int i = this.count;
        for (int i2 = 0; i2 < i; i2++) {
            // Uses float ==, unlike equals: a NaN is never found, and 0.0f matches -0.0f.
            if (this.elements[i2] == floatValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public Object remove(int i) {
        zzbP();
        ensureIndexInRange(i);
        float[] array = this.elements;
        float f = array[i];
        int i2 = this.count;
        // Removing the last element needs no shift; only count drops.
        if (i < i2 - 1) {
            System.arraycopy(array, i + 1, array, i, (i2 - i) - 1);
        }
        this.count--;
        this.modCount++;
        return Float.valueOf(f);
    }

    @Override
    public void removeRange(int i, int i2) {
        zzbP();
        // The tail from i2 onward moves down to i. For example, with count 5, removing [1,3)
        // copies slots 3 and 4 to slots 1 and 2, and count becomes 3.
        if (i2 >= i) {
            float[] array = this.elements;
            System.arraycopy(array, i2, array, i, this.count - i2);
            this.count -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public Object set(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        zzbP();
        ensureIndexInRange(i);
        float[] array = this.elements;
        // set leaves count and modCount unchanged and returns the replaced value boxed.
        float f = array[i];
        array[i] = floatValue;
        return Float.valueOf(f);
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final zzkl zzd(int i) {
        // The requested capacity must be at least count; the copy keeps the same count, and
        // Arrays.copyOf zero-fills the extra slots.
        if (i >= this.count) {
            return new FloatArrayList(Arrays.copyOf(this.elements, i), this.count);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean add(Object obj) {
        // Appends through addFloat and always reports true.
        addFloat(((Float) obj).floatValue());
        return true;
    }
}
