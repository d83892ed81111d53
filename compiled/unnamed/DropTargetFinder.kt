/*
 * Acts as a visitor over traversable nodes that looks for the drag-and-drop node under a drop
 * event. It stores the first match in the shared result ref and cancels the traversal there.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DropTargetFinder(
    val result: Ref.ObjectRef<TraversableNode>,
    val node: DragAndDropNode,
    val dropPosition: PlatformDragEvent
) : Lambda<TraversalAction>(1), Function1<TraversableNode, TraversalAction> {
    override fun invoke(candidate: TraversableNode): TraversalAction {
        val dropNode = candidate as DragAndDropNode
        // A candidate matches only if the owner's manager lists it as interested and it also
        // contains the event position converted to root coordinates.
        if (((NodeOwners.requireOwner(this.node) as AndroidOwnerView).getDragAndDropManager() as OwnerDragAndDropManager).interestedNodes.contains(dropNode) &&
            DragAndDropNodes.containsPosition(dropNode, DragEvents.positionInRoot(this.dropPosition))
        ) {
            this.result.element = candidate
            return TraversalAction.CancelTraversal
        }
        return TraversalAction.ContinueTraversal
    }
}
