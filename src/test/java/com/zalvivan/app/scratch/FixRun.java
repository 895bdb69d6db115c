package com.zalvivan.app.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvivan.app.MainActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FixRun {
    static void idle(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static Fragment current(FragmentActivity a) { return find(a.getSupportFragmentManager()); }
    static Fragment find(androidx.fragment.app.FragmentManager fm) {
        Fragment found = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof app.main.BaseFragment && f.isResumed() && f.getView() != null && f.getView().isShown()
                && !(f instanceof app.navigation.fragment.NavigationFragment)) found = f;
            Fragment c = find(f.getChildFragmentManager());
            if (c != null) found = c;
        }
        return found;
    }

    static View byName(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", "com.zalvivan.app");
        return root.findViewById(id);
    }

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(10000);
        MainActivity a = controller.get();
        View decor = a.getWindow().getDecorView();
        System.out.println("=== HOME " + current(a));
        print(decor, "");
        View container = byName(decor, "extraPayContainerView");
        View sw = byName(decor, "extraPaySwitch");
        View info = byName(decor, "extraPayInfoButton");
        System.out.println("container vis=" + container.getVisibility() + " info vis=" + info.getVisibility()
            + " switch shown=" + sw.isShown());
        sw.performClick(); idle(1000);
        System.out.println("after ON: container vis=" + container.getVisibility() + " alpha=" + container.getAlpha()
            + " info vis=" + info.getVisibility() + " switch shown=" + sw.isShown());
        sw.performClick(); idle(1000);
        System.out.println("after OFF: container vis=" + container.getVisibility() + " info vis=" + info.getVisibility()
            + " switch shown=" + sw.isShown());

        ((TextView) byName(decor, "etYears")).setText("2");
        ((TextView) byName(decor, "etMonths")).setText("6");
        ((TextView) byName(decor, "etInterestRate")).setText("5");
        idle(500);
        byName(decor, "btnCalculate").performClick(); idle(2000);
        print(decor, "");
        byName(decor, "btnReport").performClick(); idle(3000);
        System.out.println("=== RESULT? " + current(a));
        print(decor, "");
        Fragment result = current(a);
        View rv = result.getView();
        for (String n : new String[]{"pieChart", "barChart"}) {
            com.github.mikephil.charting.charts.Chart<?> c = (com.github.mikephil.charting.charts.Chart<?>) byName(rv, n);
            System.out.println(n + " entries=" + (c.getData() == null ? "null" : c.getData().getEntryCount())
                + " size=" + c.getWidth() + "x" + c.getHeight());
        }
        byName(rv, "btnReport").performClick(); idle(3000);
        File dir = new File(a.getCacheDir(), "images");
        for (String n : new String[]{"bar_chart.jpg", "pie_chart.jpg"}) {
            File f = new File(dir, n);
            Bitmap b = BitmapFactory.decodeFile(f.getPath());
            System.out.println(n + " exists=" + f.exists() + " len=" + f.length()
                + (b == null ? " undecodable" : " px(1,1)=" + Integer.toHexString(b.getPixel(1, 1)) + " " + b.getWidth() + "x" + b.getHeight()));
        }
        System.out.println("=== REPORT? " + current(a));
        Fragment report = current(a);
        print(decor, "");
        View rep = report.getView();
        RecyclerView r1 = (RecyclerView) byName(rep, "reportRecyclerView");
        RecyclerView r2 = (RecyclerView) byName(rep, "depositRecyclerView");
        System.out.println("summary items=" + r1.getAdapter().getItemCount() + " schedule items=" + r2.getAdapter().getItemCount());
        com.altanex.feature.presentation.page.report.ReportViewModel vm =
            ((com.altanex.feature.presentation.page.report.ReportFragment) report).getViewModel();
        byName(rep, "segMonthly").performClick(); idle(1500); System.out.println("selectedIndex=" + vm.selectedIndex.getValue() + " yearly=" + vm.isYearlyView());
        System.out.println("monthly schedule items=" + r2.getAdapter().getItemCount() + " decorations=" + r2.getItemDecorationCount());
        byName(rep, "segYearly").performClick(); idle(1500); System.out.println("selectedIndex=" + vm.selectedIndex.getValue());
        System.out.println("yearly again schedule items=" + r2.getAdapter().getItemCount());
        print(r2, "  ");
    }

    static void print(View view, String ind) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "-";
            try {
                if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                id = Integer.toHexString(view.getId());
            }
            System.out.println(ind + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), ind);
        }
    }
}
