package unnamed;

/**
 * The view an AnimatedPanel styles: it receives the background and the shadow padding.
 */
public interface PanelDelegate extends ShadowDelegate {
}
