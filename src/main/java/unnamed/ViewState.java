package unnamed;

/**
 * What ViewRegistry keeps for a view.
 */
public class ViewState {
}
