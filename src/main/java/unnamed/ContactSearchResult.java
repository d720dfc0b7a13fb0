/*
 * Search output: the key searched for and a raw list that the SearchExecutor fills; both start
 * empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchResult {

    public String searchKey = "";
    public List result = new ArrayList();

    public ContactSearchResult() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContactSearchResult key: ").append(this.searchKey);
        sb.append(" result: ").append(this.result.size());
        return sb.toString();
    }

}
