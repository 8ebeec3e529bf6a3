package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A tree-list node carrying a view type, an optional title, the object it shows and its child
 * nodes (none until setChildNode).
 */
public class TreeNode<T> extends TreeChild {

    private final int type;
    private final String title;
    private final T data;
    private List<BaseNode> childNode;

    public TreeNode(int type, T data) {
        this(type, null, data);
    }

    public TreeNode(int type, String title, T data) {
        this.type = type;
        this.title = title;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public T getData() {
        return data;
    }

    /**
     * Keeps the given list itself, so the node adapter can add to or remove from it in place.
     */
    @SuppressWarnings("unchecked")
    public void setChildNode(List<? extends BaseNode> childNode) {
        this.childNode = (List<BaseNode>) childNode;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
