package com.belvaro.common.utils;

import com.belvaro.common.interfaces.ITaskCaller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合相关常用操作
 *
 */
public class CollectionUtil {

    /**
     * 复制值
     *
     * @param target
     * @param from
     * @param <T>
     */
    public static <T> void copy(List<T> target, List<T> from) {
        // A null target, or a null or empty source, leaves target unchanged. Duplicates are kept.
        if (target != null && from != null && !from.isEmpty()) {
            for (T item : from) {
                target.add(item);
            }
        }
    }

    /**
     * 完全复制
     *
     * @param target
     * @param from
     * @param <T>
     */
    public static <T> void copyAll(List<T> target, List<T> from) {
        if (target != null && from != null && !from.isEmpty()) {
            target.addAll(from);
        }
    }

    /**
     * 计算哈希值
     *
     * @param values
     * @return
     */
    public static int hash(Object... values) {
        // Order-sensitive, as with Arrays.hashCode. A null array hashes to 0.
        return Arrays.hashCode(values);
    }

    /**
     * 获取集合大小
     *
     * @param collection
     * @return
     */
    public static int getSize(List<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * 取元素
     *
     * @param collection
     * @param pos
     * @return
     */
    public static <T> T getCollectionItem(List<T> collection, int pos, T def) {
        // Returns def instead of throwing for a null list or an out-of-range pos.
        if (collection != null && pos >= 0 && pos < collection.size()) {
            return collection.get(pos);
        }
        return def;
    }

    /**
     * 替换Item
     *
     * @param collection
     * @param pos
     * @param item
     * @return
     */
    public static <T> T replaceCollectionItem(List<T> collection, int pos, T item) {
        if (collection != null && pos >= 0 && pos < collection.size()) {
            // Returns the previous element. null also means pos was out of range, which cannot be
            // told apart from a stored null.
            return collection.set(pos, item);
        }
        return null;
    }

    /**
     * 移除item
     *
     * @param collection
     * @param pos
     * @param <T>
     * @return
     */
    public static <T> T removeCollectionItem(List<T> collection, int pos) {
        if (collection != null && pos >= 0 && pos < collection.size()) {
            // pos is an int, so this removes by index, not by value.
            return collection.remove(pos);
        }
        return null;
    }

    /**
     * 获取子集合
     *
     * @param collection
     * @param next
     * @param size
     * @param dest
     * @return
     */
    public static <T> int getSubCollect(List<T> collection, int next, int size, List<T> dest) {
        // -1 marks invalid arguments, while 0 means nothing was copied. dest is appended to, not
        // cleared. Example: 7 items, next 5, size 3 adds items 5 and 6 and returns 2.
        if (collection == null || dest == null || next < 0 || size < 0) {
            return -1;
        }
        final int count_all = collection.size();
        int count = 0;
        if (size == 0 || count_all == 0 || next >= count_all) {
            return count;
        }
        while (next < count_all) {
            dest.add(collection.get(next));
            ++count;
            if (count >= size) {
                break;
            }
            ++next;
        }
        return count;
    }

    /**
     * 获取第一个元素
     *
     * @param vector
     * @param <T>
     * @return
     */
    public static <T> T findFirstItem(List<T> vector) {
        if (vector != null && !vector.isEmpty()) {
            return vector.get(0);
        }
        return null;
    }

    /**
     * 获取第一个非空对象
     *
     * @param items
     * @return
     */
    public static <T> T findFirstNotNullItem(List<T> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (T item : items) {
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * 集合最后一个元素
     *
     * @param collection
     * @param <T>
     * @return
     */
    public static <T> T getLastItem(List<T> collection) {
        int count = getSize(collection);
        // null for a null or empty list, and also when the last element itself is null.
        T last = count > 0 ? collection.get(count - 1) : null;
        return last;
    }

    /**
     * 扫描集合
     *
     * @param collection
     * @param runner
     * @param <T>
     * @return
     */
    public static <T> T scanDataList(List<T> collection, ITaskCaller<T, Boolean> runner) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        for (T item : collection) {
            // Null elements are never passed to runner. With a null runner the result is always
            // null. A null result from callTask throws NullPointerException on unboxing.
            if (item == null) {
                continue;
            }
            if (runner != null) {
                Boolean r = runner.callTask(item, true);
                if (r) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 集合是否为空
     *
     * @param map
     * @return
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 集合是否为空
     *
     * @param collection
     * @return
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 不为空判断
     *
     * @param collection
     * @return
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 返回非空集合
     *
     * @param collection
     * @param <T>
     * @return
     */
    public static <T> List<T> makeNoneNull(List<T> collection) {
        // A non-null argument is returned as the same instance. A null argument yields a new list
        // that the caller does not hold.
        return collection != null ? collection : new ArrayList<>();
    }

    /**
     * 将对象放入集合，不允许空对象时跳过null
     *
     * @param o
     * @param allowNullCollection
     * @param <T>
     */
    public static <T> void addNoneNullObjToList(T o, List<T> collection, boolean allowNullCollection) {
        if (collection == null) {
            return;
        }
        // When allowNullCollection is true, o is added even if null; otherwise null is skipped. A
        // null list always makes this a no-op.
        if (allowNullCollection) {
            collection.add(o);
        } else if (o != null) {
            collection.add(o);
        }
    }
}
