/*
 * List cell for protobuf nano messages: two cells are the same item when their data share a class
 * and serialize to identical bytes, otherwise the base comparison decides, and isDataEquals always
 * reports equal content.
 */
package unnamed

import com.google.protobuf.nano.MessageNano

abstract class ProtoDataItem<DATA:MessageNano>(data:DATA):Cell<DATA>(data){
    override fun areItemsTheSame(other: Cell<*>?): Boolean {
        return if(other?.getData()?.javaClass == this.getData().javaClass){
            java.util.Arrays.equals(MessageNano.toByteArray(other!!.getData() as MessageNano),MessageNano.toByteArray(getData()))

        }else{
            super.areItemsTheSame(other)
        }
    }
    override fun isDataEquals(o: Any?) : Boolean{
        return true
    }
}
