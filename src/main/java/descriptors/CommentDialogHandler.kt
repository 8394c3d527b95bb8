/*
 * Describes a kotlinx.serialization enum built step by step. Each addElement call appends the
 * constant's name and optional flag to two parallel lists, so constants must be added in index
 * order before any lookup. Every index-based getter reads those lists.
 */
package descriptors

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * The descriptor of an enum named [serialName] with [elementsCount] constants, filled one constant
 * at a time by [addElement]; each constant is an object named serialName.constant.
 */
class CommentDialogHandler(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {
    /**
     * names[i] and optional[i] describe constant i. elementsCount only sizes the lists, so an
     * index not yet added throws IndexOutOfBoundsException.
     */
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    override val kind: SerialKind get() = SerialKind.ENUM

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override fun getElementName(index: Int): String = names[index]

    /**
     * An unknown name gives -3, the value of CompositeDecoder.UNKNOWN_NAME. If a name is
     * duplicated, its first index wins.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) -3 else it }

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    @OptIn(InternalSerializationApi::class)
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)

    override fun isElementOptional(index: Int): Boolean = optional[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
