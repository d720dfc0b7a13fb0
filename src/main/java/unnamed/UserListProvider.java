/*
 * Stores and returns a list of User objects through a setter and getter.
 */
package unnamed;

import com.tencent.wework.foundation.model.User;

import java.util.List;

public interface UserListProvider {
  void setUsers(List<User> data);
  List<User> getUsers();
}
