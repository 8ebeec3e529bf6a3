package unnamed;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A node of a BRVAH node (tree) list; on its own a leaf, with no children.
 */
public abstract class TreeChild extends BaseNode {

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
