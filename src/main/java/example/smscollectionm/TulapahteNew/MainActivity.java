/*
 * Builds the tab pager with one page per entry of the tabtitles array, each page a new fragment
 * chosen by its position.
 */
package example.smscollectionm.TulapahteNew;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: five tabs, TabFragment0 to TabFragment4, titled from the tabtitles array.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] titles = getResources().getStringArray(R.array.tabtitles);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter creates a fragment only when the pager first needs that position. After that
        // the fragment manager keeps it and reuses it.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new TabFragment0();
                    case 1: return new TabFragment1();
                    case 2: return new TabFragment2();
                    case 3: return new TabFragment3();
                    // Every position from 4 up gets TabFragment4, so a titles array longer than
                    // five would repeat that tab.
                    default: return new TabFragment4();
                }
            }

            @Override
            public int getCount() {
                // The array length alone sets the tab count. Adding a title adds a page, and
                // getPageTitle indexes the same array.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
