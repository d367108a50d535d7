package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph data structure implementation with the ability to
 * topologically sort the nodes.
 * <p/>
 * This class maintains a pool of internal ArrayLists that are recycled when
 * {clear} is called.
 */
public final class DependencyGraph<T> {

    // Pool of recycled edge lists
    private final Pools.Pool<ArrayList<T>> pool = new Pools.SimplePool<>(10);

    // Maps each node to an array list of its direct dependencies
    private final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();

    // Used to store the resulting topologically sorted list
    private final ArrayList<T> sorted = new ArrayList<>();

    // Used in the process of sorting the graph
    private final HashSet<T> visiting = new HashSet<>();

    /**
     * Adds a new node to the graph.
     * <p>
     * If the node is already in the graph, this method does nothing.
     * </p>
     *
     * @param node The node to add to the graph
     */
    public void addNode(T node) {
        if (!adjacency.containsKey(node)) {
            // A null value marks a node without edges. The list is created lazily in addEdge, so
            // getDependencies returns null rather than an empty list.
            adjacency.put(node, null);
        }
    }

    /**
     * Checks if a node is in this graph.
     *
     * @param node The node to search for
     * @return true if the node was added to this graph, false otherwise
     */
    public boolean containsNode(T node) {
        return adjacency.containsKey(node);
    }

    /**
     * Adds an directed edge to the graph from {node} to {dependency}. Assumes that both nodes
     * have previously been added to the graph with a call to {addNode()}.
     *
     * @param node The start of the edge (the dependent node)
     * @param dependency The end of the edge (the dependency)
     * @throws IllegalArgumentException if either node hasn't been added to the graph
     */
    public void addEdge(T node, T dependency) {
        if (!adjacency.containsKey(node) || !adjacency.containsKey(dependency)) {
            throw new IllegalArgumentException("All nodes must be present in the "
                    + "graph before being added as an edge");
        } else {
            ArrayList<T> edges = adjacency.get(node);
            if (edges == null) {
                edges = obtainList();
                adjacency.put(node, edges);
            }
            // Duplicates are not filtered, so adding the same edge twice lists the dependency
            // twice. The sort still emits each node once.
            edges.add(dependency);
        }
    }

    /**
     * Get the list dependencies associated with a particular node.  If the
     * given node is not part of the graph, null will be returned.  The resulting
     * dependencies are returned in the order they were added to the graph.
     *
     * @param node The node in the graph to retrieve dependencies from.
     * @return An ArrayList<T> containing all of the node's dependencies, null if
     *         the node is not present or has no dependencies.
     */
    public List getDependencies(T node) {
        return adjacency.get(node);
    }

    /**
     * @param node The node to get the dependents of
     * @return A list of nodes that have an edge pointing to the target node or
     * null if no nodes have an edge pointing to the target node
     */
    public List getDependents(T node) {
        ArrayList<T> result = null;
        // Scans every node's edge list, costing nodes × edges. Returns null, not an empty list,
        // when nothing depends on the node.
        final int N = adjacency.size();
        for (int i = 0; i < N; i++) {
            ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(adjacency.keyAt(i));
            }
        }
        return result;
    }

    /**
     * @param node The node to get the dependents of
     * @return true if there are nodes that have an edge pointing to the target
     * node, false otherwise
     */
    public boolean hasDependents(T node) {
        final int N = adjacency.size();
        for (int i = 0; i < N; i++) {
            ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears all nodes and edges from the graph. Recycles and internal allocated
     * ArrayList's to the object pool
     */
    public void clear() {
        final int N = adjacency.size();
        for (int i = 0; i < N; i++) {
            // Lists are cleared before going back to the pool, so a reused list always starts
            // empty.
            ArrayList<T> edgesList = adjacency.valueAt(i);
            if (edgesList != null) {
                recycleList(edgesList);
            }
        }
        adjacency.clear();
    }

    /**
     * Returns an ordered list of the elements of the graph.  For every node
     * in the graph, the node appears in the list after all of the items that
     * it depends on.
     *
     * @return The topologically sorted list of elements
     * @throws RuntimeException if the graph contains a cycle
     */
    public ArrayList<T> topologicalSort() {
        // The same list object is reused and returned. The next call clears it, so callers that
        // keep the result must copy it.
        sorted.clear();
        visiting.clear();

        final int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            // Every node is tried as a root. Nodes already placed by an earlier root are skipped
            // inside visit.
            visit(adjacency.keyAt(i), sorted, visiting);
        }
        return sorted;
    }

    // Depth-first visit; a node already in the current path means a cycle
    private void visit(T node, ArrayList<T> sorted, HashSet<T> visited) {
        // contains on an ArrayList is linear, so the sort as a whole is quadratic in the node
        // count. Recursion depth grows with the longest dependency chain.
        if (!sorted.contains(node)) {
            // visited holds only the current path. Meeting a node on it again means a cycle. With
            // A→B and B→A, visiting A adds A, then B, reaches A again and throws. A self-edge A→A
            // throws too.
            if (visited.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }

            visited.add(node);
            // No null check on the key is needed here. addEdge only accepts dependencies that are
            // already nodes.
            ArrayList<T> edges = adjacency.get(node);
            if (edges != null) {
                final int size = edges.size();
                for (int i = 0; i < size; i++) {
                    visit(edges.get(i), sorted, visited);
                }
            }
            // Removal after the children lets a node reached by two paths, as in A→B, A→C, B→D,
            // C→D, be visited twice without a false cycle report.
            visited.remove(node);
            // A node is appended only after all its dependencies. If A depends on B, the result is
            // [B, A].
            sorted.add(node);
        }
    }

    private ArrayList<T> obtainList() {
        ArrayList<T> list = pool.acquire();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    private void recycleList(ArrayList<T> list) {
        list.clear();
        pool.release(list);
    }
}
