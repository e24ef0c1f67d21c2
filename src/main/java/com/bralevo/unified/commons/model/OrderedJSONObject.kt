package com.bralevo.unified.commons.model

import android.util.Log

/**
 * an ordered dictionary with a lookup as array support.
 * @param T dictionary content type
 */
class OrderedJSONObject<T> : LinkedHashMap<String, T> {

    /**
     * Null means plain insertion order. Keys listed here but absent from the map are skipped by
     * the ordered views.
     */
    var order: MutableList<String>? = null

    /**
     * Uses identity equality, so the entries set never merges duplicate keys. setValue updates
     * only this node, not the map.
     */
    inner class Node(private val itKey: String, private var itValue: T) : MutableMap.MutableEntry<String, T> {

        override val key: String
            get() = itKey

        override val value: T
            get() = itValue

        override fun setValue(newValue: T): T {
            val previous = itValue
            itValue = newValue
            return previous
        }
    }

    /**
     * empty dictionary constructor with no order support.
     */
    constructor() : super()

    /**
     * copy-constructor.
     * @param prototype another OrderedJSONObject instance, its content and order get copied.
     */
    constructor(prototype: OrderedJSONObject<T>?) : this() {
        // A null prototype throws here. The order list is copied, so later changes to either
        // object stay separate.
        this.putAll(LinkedHashMap(prototype))
        if (prototype!!.order != null) {
            order = ArrayList(prototype.order!!)
        }
    }

    /**
     * alternative constructor accepting a list as input.
     * the keys and the order are the element indexes i.e. 0,1,2,3.. etc.
     * @see .putOrdered
     * @param orderedContent the list based input
     */
    constructor(orderedContent: List<T>?) : this() {
        // Keys become "0", "1", ... in list order. A null list leaves order null, while an empty
        // list gives an empty order that putOrdered can use.
        var index = 0
        if (orderedContent != null) {
            order = ArrayList(orderedContent.size)
            while (index < orderedContent.size) {
                order!!.add(index.toString())
                put("" + index, orderedContent[index])
                index++
            }
        }
    }

    /**
     * ordered element add, only useable when an order list exists.
     * @param key key of the element
     * @param value the element to add
     * @param index the index entry to use for the "order info"
     */
    fun putOrdered(key: String, value: T, index: Int) {
        put(key, value)
        // Throws when order is null or index is outside 0..order.size. A key already in order is
        // listed twice.
        order!!.add(index, key)
    }

    /**
     * adds the element and appends its key to [OrderedJSONObject.order]
     * @param key key of the element
     * @param value the element to add
     */
    fun putOrdered(key: String, value: T) {
        put(key, value)
        // Throws when order is null. Re-adding an existing key lists it twice.
        order!!.add(key)
    }

    /**
     * entries in the sequence of [order] if set, otherwise the parent entries.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
        get() {
            val ret: LinkedHashSet<MutableMap.MutableEntry<String, T>>
            var node: Node
            if (order != null) {
                ret = LinkedHashSet()
                for (key in order!!) {
                    // A key mapped to null is skipped as well as a missing one.
                    if (get(key!!) != null) {
                        node = Node(key, get(key)!!)
                        ret.add(node)
                    }
                }
                return ret
            }
            // Without an order, iteration follows LinkedHashMap insertion order.
            return super.entries
        }


    /**
     * bypasses the order and returns the parent [LinkedHashMap.entries]
     * @return all entries
     */
    fun getAllEntries(): MutableSet<MutableMap.MutableEntry<String, T>> {
        return super.entries
    }

    /**
     * @param key for lookup.
     * @param defaultValue returned when the key is missing
     * @return lookup-result or default.
     */
    override fun getOrDefault(key: String, defaultValue: T): T {
        return super.getOrDefault(key, defaultValue)
    }

    /**
     * @return list of values in the sequence of [order], or all values if no order is set.
     */
    val orderedContent: List<T> get() {
        val ret: MutableList<T>
        if (order != null) {
            ret = ArrayList(super.size)
            // Duplicate keys in order produce duplicate values here.
            for (key in order!!) {
                val entry = get(key!!)
                if (entry != null) {
                    ret.add(entry)
                } else {
                    Log.e("StyleError", "no $key style for orderedContent")
                }
            }
        } else {
            // Without an order, values come in insertion order.
            ret = ArrayList(super.values)
        }
        return ret
    }

    /**
     * removes the entry from the dictionary, the order list stays unchanged.
     * @param key to remove
     * @return the content of that entry
     */
    override fun remove(key: String): T? {
        // The key stays in order, and the ordered views skip it from then on.
        return super.remove(key)
    }

    /**
     * removes the entry if it is mapped to the given value, the order list stays unchanged.
     * @param key key to remove
     * @param value value to remove
     * @return true on success
     */
    override fun remove(key: String, value: T): Boolean {
        return super.remove(key, value)
    }

    /**
     * @return true if the key is present
     */
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }
}
