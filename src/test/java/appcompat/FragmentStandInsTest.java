package appcompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.J_2;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import contract.ImageMediaType;
import contract.MultiplePermissionsRequestContract;
import contract.PermissionRequestContract;
import contract.PickMediaContract;
import result.MediaRequest;
import result.ResultLauncher;
import sheet.SheetDialogFragment;
import viewmodels.ViewModelProvider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The fragment, sheet, activity-result, LiveData and ViewModel stand-ins on a plain activity.
@RunWith(RobolectricTestRunner.class)
public class FragmentStandInsTest {
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout box = new FrameLayout(this);
            box.setId(7);
            setContentView(box);
        }
    }

    public static class Page extends Fragment {
        public final ArrayList<String> calls = new ArrayList<>();
        public final ArrayList<Object> results = new ArrayList<>();
        public final ResultLauncher one = registerForActivityResult(results::add, new PermissionRequestContract(0));
        public final ResultLauncher many = registerForActivityResult(results::add, new MultiplePermissionsRequestContract());
        public final ResultLauncher pick = registerForActivityResult(results::add, new PickMediaContract());

        public void onCreate(Bundle b) { super.onCreate(b); calls.add("create"); }
        public View onCreateView(LayoutInflater i, ViewGroup c) { calls.add("view"); return new TextView(requireContext()); }
        public void onViewCreated(View v) { calls.add("viewCreated"); }
        public void onResume() { super.onResume(); calls.add("resume"); }
        public void E() { super.E(); calls.add("pause"); }
        public void C() { super.C(); calls.add("destroyView"); }
    }

    public static class Sheet extends SheetDialogFragment {
        public int dismissed, shown;
        public Dialog U(Bundle b) { Dialog d = super.U(b); d.setOnShowListener(x -> shown++); return d; }
        public View onCreateView(LayoutInflater i, ViewGroup c) { return new TextView(requireContext()); }
        public void onDismiss(android.content.DialogInterface d) { dismissed++; super.onDismiss(d); }
    }

    private static void replace(FragmentManager fm, Fragment f, boolean back) {
        BackStackRecord t = new BackStackRecord(fm);
        t.i(7, f);
        if (back) t.addToBackStack();
        t.commitInternal(false);
    }

    @Test
    public void fragmentsFollowTheirHostAndTheBackStack() {
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        Host host = c.get();
        FragmentManager fm = host.mFragments.getSupportFragmentManager();
        ViewGroup box = host.findViewById(7);
        Page a = new Page(), b = new Page();
        replace(fm, a, false);
        assertEquals("[create, view, viewCreated, resume]", a.calls.toString());
        assertSame(a.mView, box.getChildAt(0));
        assertSame(a, fm.B(7));
        assertTrue(a.u());
        c.pause();
        assertEquals("pause", a.calls.get(4));
        c.resume();
        replace(fm, b, true);
        assertFalse(a.isAdded());
        assertEquals("destroyView", a.calls.get(a.calls.size() - 1));
        assertSame(b, fm.B(7));
        assertEquals(1, box.getChildCount());
        fm.w(new J_2(fm, -1, 0), false);
        assertSame(a, fm.B(7));
        assertSame(a.mView, box.getChildAt(0));
        assertFalse(b.isAdded());
        assertEquals(1, a.calls.stream().filter("create"::equals).count());
    }

    @Test
    public void sheetShowsItsViewAndGoesOnDismiss() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentManager fm = host.mFragments.getSupportFragmentManager();
        Sheet sheet = new Sheet();
        BackStackRecord t = new BackStackRecord(fm);
        t.addToBackStack();
        sheet.show(t, "tag");
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(1, sheet.shown);
        assertSame(sheet.mView, ((ViewGroup) dialog.findViewById(0x7f0a00a7)).getChildAt(0));
        assertSame(sheet, fm.findFragmentByTag("tag"));
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(fm.findFragmentByTag("tag"));
        assertTrue(fm.mBackStack.isEmpty());
        assertEquals(1, sheet.dismissed);
    }

    @Test
    public void launchersHandAnswersToTheirCallbacks() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Page page = new Page();
        replace(host.mFragments.getSupportFragmentManager(), page, false);
        page.one.launch("android.permission.CAMERA");
        int code = shadowOf(host).getLastRequestedPermission().requestCode;
        host.onRequestPermissionsResult(code, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // The framework takes one permission request at a time: the next one is answered empty.
        page.many.launch(new String[] {"a", "b"});
        host = Robolectric.buildActivity(Host.class).setup().get();
        replace(host.mFragments.getSupportFragmentManager(), page, false);
        page.many.launch(new String[] {"a", "b"});
        code = shadowOf(host).getLastRequestedPermission().requestCode;
        host.onRequestPermissionsResult(code, new String[] {"a", "b"}, new int[] {0, -1});
        MediaRequest request = new MediaRequest();
        request.mediaType = ImageMediaType.INSTANCE;
        page.pick.launch(request);
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("image/*", asked.getType());
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        page.pick.launch(request);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.TRUE, page.results.get(0));
        assertTrue(((Map) page.results.get(1)).isEmpty());
        assertEquals(Boolean.TRUE, ((Map) page.results.get(2)).get("a"));
        assertEquals(Boolean.FALSE, ((Map) page.results.get(2)).get("b"));
        assertEquals(Uri.parse("content://x/1"), page.results.get(3));
        assertNull(page.results.get(4));
    }

    public static class Model extends androidx.lifecycle.ViewModel {
        public final MutableLiveData data = new MutableLiveData();
    }

    @Test
    public void liveDataStopsWhenTheViewGoesAndModelsArePerActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentManager fm = host.mFragments.getSupportFragmentManager();
        Model model = (Model) new ViewModelProvider(host).get(Model.class);
        assertSame(model, new ViewModelProvider(host).get(Model.class));
        assertNotSame(model, new ViewModelProvider(Robolectric.buildActivity(Host.class).setup().get()).get(Model.class));
        Page page = new Page();
        replace(fm, page, false);
        ArrayList<Object> seen = new ArrayList<>();
        model.data.setValue(1);
        model.data.observe(page.mViewLifecycleOwner, seen::add);
        model.data.setValue(2);
        replace(fm, new Page(), false);
        model.data.setValue(3);
        assertEquals("[1, 2]", seen.toString());
    }
}
