package unnamed;

import java.util.List;

/**
 * Utility helpers backed by {@link ArrayFunctions}.
 */
public final class ArrayHelper extends ArrayFunctions {

    public static Object[] copyRange(Object[] src, Object[] dst, int srcOffset, int dstOffset, int count, int mode, Object dstType) {
        return ArrayJvmFunctions.copyRange(src, dst, srcOffset, dstOffset, count, mode, dstType);
    }

    public static Object firstElement(Object[] arr) {
        return ArrayFunctions.firstElement(arr);
    }

    public static List toList(Object[] arr) {
        return ArrayFunctions.toList(arr);
    }

    public static char firstChar(char[] arr) {
        return ArrayFunctions.firstChar(arr);
    }

    public static List asList(Object[] arr) {
        return ArrayFunctions.asList(arr);
    }

    public static List toArrayList(Object[] arr) {
        return ArrayJvmFunctions.toArrayList(arr);
    }

    public static void fillRange(Object[] arr, Object value, int fromIndex, int toIndex) {
        ArrayJvmFunctions.fillRange(arr, value, fromIndex, toIndex);
    }

    public static void setRange(Object[] arr, Object mapper, int fromIndex, int toIndex, int mode, Object thisArg) {
        ArrayJvmFunctions.setRange(arr, mapper, fromIndex, toIndex, mode, thisArg);
    }
}
