package dbg;
import android.app.TabActivity;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbgTest {
  public static class T extends TabActivity {
    @Override public void onContentChanged() { System.out.println("DBG occ " + findViewById(android.R.id.tabhost)); try { super.onContentChanged(); } catch (RuntimeException e) { e.printStackTrace(System.out); throw e; } 
      try { java.lang.reflect.Field f = TabActivity.class.getDeclaredField("mTabHost"); f.setAccessible(true); System.out.println("DBG after occ mTabHost=" + f.get(this)); } catch (Exception e) {} }
    @Override public void onCreate(Bundle b) { super.onCreate(b); setContentView(com.belvaro.shipper.R.layout.activity_common_base_main);
      try { java.lang.reflect.Field f = android.widget.TabHost.class.getDeclaredField("mTabWidget"); f.setAccessible(true);
        System.out.println("DBG same=" + (findViewById(android.R.id.tabhost)==getTabHost()) + " kids=" + ((android.view.ViewGroup)findViewById(android.R.id.tabhost)).getChildCount() + " tabsInWin=" + findViewById(android.R.id.tabs) + " host=" + getTabHost() + " widget=" + f.get(getTabHost()) + " find=" + getTabHost().findViewById(android.R.id.tabs)); } catch (Exception e) { throw new RuntimeException(e); }
      getTabHost().clearAllTabs(); }
  }
  @Test public void t() { Robolectric.buildActivity(T.class).setup(); }
}
