// Stand-in that completes Robolectric as the host: Robolectric's own TabHost shadow never adds
// the tab indicator views, so this shadow, named in robolectric.properties, implements nothing of
// its own and lets Android's real TabHost run.
package org.app.breath_rate_ad;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
