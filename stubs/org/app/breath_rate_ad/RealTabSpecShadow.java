// Stand-in that completes Robolectric as the host: with RealTabHostShadow, this empty shadow,
// named in robolectric.properties, lets Android's real TabHost.TabSpec run.
package org.app.breath_rate_ad;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
