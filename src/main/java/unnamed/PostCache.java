/*
 * Keeps an in-memory list of posts split into top posts and regular posts, each list paired with a
 * map keyed by the hash of the post id for direct lookup. The add and insert paths go through a
 * shared duplicate and filter check, then write a list and its map together so the two stay in
 * step. The update methods find an existing entry by hash, fall back to a linear scan by id, and
 * change that entry in place. getAllPosts presents the two lists as one sequence with top posts
 * first, and insertPost takes its index in that same sequence.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PostCache {
    /**
     * When false, every post goes to the regular list, even one whose isTop is true.
     */
    final boolean topEnabled;
    public int count;
    PostFilter filter;
    PostSorter sorter;
    /**
     * Regular posts in display order; postsById holds the same entries, keyed by the id hash.
     */
    private List<PostEntry> posts = new LinkedList();
    private Map<Long, PostEntry> postsById = new HashMap();
    /**
     * Top posts, shown before regular posts; filled only when topEnabled is set.
     */
    private List<PostEntry> topPosts = new ArrayList();
    private Map<Long, PostEntry> topPostsById = new HashMap();

    public interface PostSorter {
        void sort(List<PostEntry> list);
    }

    public interface PostFilter {
        boolean accept(PostEntry postEntry);
    }

    // True when the post must not be added: null, already cached, or rejected by the filter
    private boolean containsPost(PostEntry post) {
        if (post == null) {
            return true;
        }
        long id = PostUtils.postIdHash(post.postInfo.id);
        // Both maps are checked, so an id already present as a top post cannot be added again as a
        // regular post, or the other way round.
        if (this.topPostsById.containsKey(Long.valueOf(id)) || this.postsById.containsKey(Long.valueOf(id))) {
            return true;
        }
        // A non-null filter whose accept returns true blocks the post; with no filter, any post
        // that is not a duplicate is allowed.
        if (this.filter == null || !this.filter.accept(post)) {
            return false;
        }
        return true;
    }

    /**
     * Returns whatever updateMetaInfo reports for the first matching entry, or false when nothing
     * in this list matches.
     */
    private boolean updateFromMeta(List<PostEntry> postList, Map<Long, PostEntry> postMap, ColleagueBbsProtocol.PostMetaInfo postMeta) {
        PostEntry post = postMap.get(Long.valueOf(PostUtils.postIdHash(postMeta.id)));
        if (post != null) {
            return PostUtils.updateMetaInfo(post.postInfo, postMeta);
        }
        // Fallback when the hash lookup misses: compares full ids one by one, skipping null
        // entries.
        for (PostEntry post2 : postList) {
            if (post2 != null && PostUtils.isSamePostId(post2.postInfo.id, postMeta.id)) {
                return PostUtils.updateMetaInfo(post2.postInfo, postMeta);
            }
        }
        return false;
    }

    /**
     * Overwrites the stored entry's info with that of postEntry rather than swapping entry
     * objects, so references held elsewhere see the new data.
     */
    private boolean updateFromPost(List<PostEntry> postList, Map<Long, PostEntry> postMap, PostEntry postEntry) {
        PostEntry post = postMap.get(Long.valueOf(PostUtils.postIdHash(postEntry.postInfo.id)));
        if (post != null) {
            return post.setPostInfo(postEntry.postInfo);
        }
        for (PostEntry post2 : postList) {
            if (PostUtils.isSamePostId(post2.postInfo.id, postEntry.postInfo.id)) {
                return post2.setPostInfo(postEntry.postInfo);
            }
        }
        return false;
    }

    public PostCache(boolean topEnabled) {
        this.topEnabled = topEnabled;
    }

    public void setSorter(PostSorter sorter) {
        this.sorter = sorter;
    }

    /**
     * The number of top posts minus one, so it is -1 when there are none; callers add one to get
     * the top count.
     */
    public int getLastTopIndex() {
        return this.topPosts.size() - 1;
    }

    /**
     * A new list on each call, so callers can change it without touching the cache, though the
     * entries themselves are shared.
     */
    public ArrayList<PostEntry> getAllPosts() {
        ArrayList<PostEntry> result = new ArrayList<>();
        result.addAll(this.topPosts);
        result.addAll(this.posts);
        return result;
    }

    /**
     * index counts over getAllPosts, top posts first. A regular post is shifted into the regular
     * list: with 2 top posts, index 5 becomes 5 - (1 + 1) = 3. An index below the top count turns
     * negative and ends in the caught IndexOutOfBoundsException, returning false.
     */
    public boolean insertPost(int index, PostEntry post) {
        if (post == null) {
            return false;
        }
        if (!this.topEnabled || !post.isTop()) {
            return insertPostAt(index - (getLastTopIndex() + 1), post);
        }
        return insertPostAt(index, post);
    }

    public void addPosts(List<PostEntry> postList) {
        if (postList == null || postList.isEmpty()) {
            return;
        }
        // The sorter reorders the caller's own list before insertion, and posts are appended in
        // that order.
        if (this.sorter != null) {
            this.sorter.sort(postList);
        }
        for (PostEntry postEntry : postList) {
            addPost(postEntry);
        }
    }

    public boolean insertPostAt(int index, PostEntry post) {
        if (post == null) {
            return false;
        }
        if (containsPost(post)) {
            return false;
        }
        try {
            if (this.topEnabled && post.isTop()) {
                // An index past the end appends instead of throwing.
                if (index >= this.topPosts.size()) {
                    this.topPosts.add(post);
                } else {
                    this.topPosts.add(index, post);
                }
                this.topPostsById.put(Long.valueOf(PostUtils.postIdHash(post.postInfo.id)), post);
                return true;
            }
            if (index >= this.posts.size()) {
                this.posts.add(post);
            } else {
                this.posts.add(index, post);
            }
            this.postsById.put(Long.valueOf(PostUtils.postIdHash(post.postInfo.id)), post);
            return true;
        } catch (IndexOutOfBoundsException e) {
            Logger3.t("PostListCache", "addPost bad position=", Integer.valueOf(index));
            return false;
        }
    }

    public void clearCache() {
        this.topPosts.clear();
        this.topPostsById.clear();
        this.posts.clear();
        this.postsById.clear();
    }

    public PostEntry getPost(ColleagueBbsProtocol.BBSPostId postId) {
        // Regular posts are searched before top posts.
        PostEntry post = this.postsById.get(Long.valueOf(PostUtils.postIdHash(postId)));
        if (post == null) {
            return this.topPostsById.get(Long.valueOf(PostUtils.postIdHash(postId)));
        }
        return post;
    }

    /**
     * A match also has its info overwritten with post's info; true means an entry with that id was
     * found and updated.
     */
    public boolean hasPost(PostEntry post) {
        if (post == null) {
            return false;
        }
        return updateFromPost(this.posts, this.postsById, post) || updateFromPost(this.topPosts, this.topPostsById, post);
    }

    public boolean addPost(PostEntry post) {
        if (post == null) {
            return false;
        }
        if (containsPost(post)) {
            return false;
        }
        if (!this.topEnabled || !post.isTop()) {
            this.posts.add(post);
            this.postsById.put(Long.valueOf(PostUtils.postIdHash(post.postInfo.id)), post);
            return true;
        }
        this.topPosts.add(post);
        this.topPostsById.put(Long.valueOf(PostUtils.postIdHash(post.postInfo.id)), post);
        return true;
    }

    public void removePost(PostEntry post) {
        // The list removals use PostEntry.equals, which matches by id, so a different object with
        // the same id is also removed.
        Long hash = Long.valueOf(post == null ? 0L : PostUtils.postIdHash(post.postInfo.id));
        this.topPosts.remove(post);
        this.topPostsById.remove(hash);
        this.posts.remove(post);
        this.postsById.remove(hash);
    }

    public boolean updatePostMeta(ColleagueBbsProtocol.PostMetaInfo postMeta) {
        if (postMeta == null) {
            return false;
        }
        // Regular posts are tried first; top posts are searched only if that finds nothing.
        return updateFromMeta(this.posts, this.postsById, postMeta) || updateFromMeta(this.topPosts, this.topPostsById, postMeta);
    }
}
