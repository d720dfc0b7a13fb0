/*
 * Returns the uppercased first character when it is an ASCII letter; null, empty or other input
 * gives "*".
 */
package unnamed

import android.text.TextUtils

@Keep
fun String?.firstLetter(): String{
    return if (!TextUtils.isEmpty(this)){
        val firstLetter =this!!.uppercase()[0]
        if (firstLetter <= 'Z' && firstLetter >= 'A'
                || firstLetter <= 'z' && firstLetter >= 'a') {
            firstLetter.toString()
        } else {
            "*"
        }
    }else{
        "*"
    }
}
