/*
 * Holds a year, month and display name; equality and hashing use only year and month, so two
 * values differing just in monthName compare equal.
 */
package unnamed

class YearMonth(val year: Int, val month: Int, val monthName: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YearMonth

        if (year != other.year) return false
        if (month != other.month) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        return result
    }

    override fun toString(): String {
        return "YearMonth(year=$year, month=$month, monthName=$monthName)"
    }
}
