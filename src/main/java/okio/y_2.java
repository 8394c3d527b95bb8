/*
 * Random-access list-like view over a ByteString array, paired with an int array passed in as
 * trie. Size and element access read the ByteString array directly. The search methods turn away
 * any non-ByteString argument before delegating to the superclass.
 */
package okio;

import java.util.RandomAccess;

public final class y_2 extends kotlin.collections.f_2 implements RandomAccess {
    public final ByteString[] a;
    public final int[] b;

    /**
     * Both arrays are kept as the references passed in; later changes to them show through.
     */
    public y_2(ByteString[] byteStrings, int[] trie) {
        super(0);
        this.a = byteStrings;
        this.b = trie;
    }

    @Override
    public final boolean contains(Object element) {
        // A null or non-ByteString argument gives false without reaching the superclass; indexOf
        // and lastIndexOf below return -1 in the same case.
        if (element instanceof ByteString) {
            return super.contains((ByteString)element);
        }
        return false;
    }

    @Override
    public final Object get(int index) {
        // An index outside 0 to a.length - 1 throws ArrayIndexOutOfBoundsException from the array
        // access.
        return a[index];
    }

    @Override
    public final int getSize() {
        return a.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof ByteString) {
            return super.indexOf((ByteString)element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof ByteString) {
            return super.lastIndexOf((ByteString)element);
        }
        return -1;
    }
}
