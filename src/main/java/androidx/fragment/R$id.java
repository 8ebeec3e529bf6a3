package androidx.fragment;

public final class R$id {
  public static final int fragment_container_view_tag = 2131296613;
  public static final int special_effects_controller_view_tag = 2131297084;
  public static final int visible_removing_fragment_view_tag = 2131297277;

  /**
   * Private constructor blocks instantiation; the class only holds constants.
   */
  private R$id() {}
}
