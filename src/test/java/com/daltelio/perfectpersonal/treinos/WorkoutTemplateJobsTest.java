/*
 * Drives the workout templates tab of the main screen, and the workout, set and exercise screens
 * under it, through their widgets, checking the results in Realm. The static helpers find views in
 * an activity's window, tap them and then run posted work, fill the series rows, and read list
 * rows back as text. StudentProgramJobsTest imports these helpers too. createTemplateA chains them
 * into template "A", with a two-exercise super set and an aerobic set, which most tests start
 * from. The tests edit exercises, delete them and whole sets, add custom exercises, check stale
 * recycled rows, and run the long-press menus after the main screen is recreated.
 */
package com.daltelio.perfectpersonal.treinos;

import static com.daltelio.perfectpersonal.AppTestSupport.idle;
import static com.daltelio.perfectpersonal.AppTestSupport.lastToast;
import static com.daltelio.perfectpersonal.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltelio.perfectpersonal.AppTestSupport;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.controllers.Treinos.AddEditAerobicExerciseActivity;
import com.daltelio.perfectpersonal.controllers.Treinos.AddEditLocalizedExerciseActivity;
import com.daltelio.perfectpersonal.controllers.Treinos.ConfigureLocalizedSetsActivity;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Serie;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.Treino;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import java.util.Date;

/**
 * Workout templates tab (MainActivity page 1): create, edit, delete, custom exercises.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTemplateJobsTest {

    /**
     * The decor view holds the whole window, so ids inside toolbars and fragments can be found
     * from it.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * idle() after the click runs whatever the click posted, such as a dialog showing or the next
     * activity being queued.
     */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text; nothing is stored until a save button is tapped.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The real row view and the adapter's item id are passed, so listeners that read either of
     * them get the same values a touch would give.
     */
    static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Calls the list's long-click listener directly, with the position also used as the id, then
     * runs the posted work, such as the menu dialog.
     */
    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Taps an item in the list of the most recent AlertDialog.
     */
    static void pickDialogItem(int position) {
        pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), position);
    }

    /** All the text a view shows, its children's included. */
    static String text(View v) {
        // Any TextView, including EditText and Button, contributes its text and a newline, and its
        // children are not searched. Other views add nothing unless they are groups, which are
        // walked depth-first.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        String s = "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /**
     * Concatenates the text of every row, each built fresh from the adapter.
     */
    static String rows(ListView list) {
        String s = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) s += text(list.getAdapter().getView(i, null, list));
        return s;
    }

    /**
     * Returns the first row whose text contains the given string; the match is a substring, so a
     * short string such as "A" can match a row meant for something else. If no row matches, an
     * AssertionError fails the test.
     */
    static int row(ListView list, String shown) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list)).contains(shown)) return i;
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Series rows of the sets screen: load, reps and rest per row; extra default rows are deleted. */
    static void fillSeries(Activity sets, String... values) {
        // Values come in threes per row: load, reps, rest. Six values keep two rows, and trailing
        // rows are deleted until the count is no more than values.length / 3.
        LinearLayout rows = sets.findViewById(R.id.containerSets);
        while (rows.getChildCount() > values.length / 3) {
            rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.deleteSet).performClick();
        }
        // Only existing rows are filled; if there are fewer rows than triples, the extra values
        // are ignored.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.editTextWeight)).setText(values[3 * i]);
            ((EditText) rows.getChildAt(i).findViewById(R.id.editTextReps)).setText(values[3 * i + 1]);
            ((EditText) rows.getChildAt(i).findViewById(R.id.editTextInterval)).setText(values[3 * i + 2]);
        }
    }

    /** From a workout or set screen: add a localized exercise of the first (chest) group. */
    static Activity addLocalized(Activity from, String exercise, String... series) {
        // Item 1 of the add dialog leads to the localized-exercise list.
        tap(root(from), R.id.btnAddNewStudent);
        pickDialogItem(1);
        Activity localized = startNext(from);
        ListView list = localized.findViewById(R.id.listViewExercises);
        // The exercise is found by its shown name rather than a fixed position, because the list's
        // order and content vary.
        pick(list, row(list, exercise));
        tap(root(localized), R.id.btnNext);
        Activity sets = startNext(localized);
        fillSeries(sets, series);
        tap(root(sets), R.id.btnSave);
        // Returns the screen started after the series are saved, so callers can go on adding from
        // it.
        return startNext(sets);
    }

    /** From a workout or set screen: add an aerobic exercise for some minutes. */
    static void addAerobic(Activity from, String exercise, String minutes) {
        // Item 0 of the add dialog leads to the aerobic-exercise list.
        tap(root(from), R.id.btnAddNewStudent);
        pickDialogItem(0);
        Activity aerobic = startNext(from);
        ListView list = aerobic.findViewById(R.id.listViewExercises);
        pick(list, row(list, exercise));
        type(aerobic, R.id.editTextTimeInMinutes, minutes);
        tap(root(aerobic), R.id.btnSave);
        assertTrue(aerobic.isFinishing());
    }

    static Fragment templatesPage(MainActivity main) {
        // Page 1 of the main pager is the templates tab.
        return main.sectionsPagerAdapter.getItem(1).getFragment();
    }

    static ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** A template made from the tab's add button; back on the tab, it is opened from the list. */
    static Activity newTemplate(ActivityController<MainActivity> main, String title) {
        Fragment page = templatesPage(main.get());
        tap(page.getView(), R.id.btnAddNewStudent);
        Activity form = startNext(main.get());
        type(form, R.id.editTextWorkoutTitle, title);
        tap(root(form), R.id.checkBoxObjetivo1);
        tap(root(form), R.id.btnSave);
        assertTrue(form.isFinishing());
        // The lifecycle round trip mimics coming back from the form, which makes the tab reload
        // its list so the new template appears.
        main.pause().stop().restart().resume();
        idle();

        ListView models = page.getView().findViewById(R.id.listViewWorkoutModels);
        assertEquals(View.VISIBLE, models.getVisibility());
        pick(models, row(models, title));
        return startNext(main.get());
    }

    /**
     * Template "A" through the screens: a super set (bench press 2 series, chest fly 1 series) and
     * an aerobic set (treadmill, 20 minutes). Returns the template's workout screen.
     */
    static Activity createTemplateA(ActivityController<MainActivity> main) {
        Activity detail = newTemplate(main, "A");
        // Bench press with two series: load 40, 12 reps, 60 s rest; then load 45, 10 reps, 60 s
        // rest.
        detail = addLocalized(detail, "Bench press", "40", "12", "60", "45", "10", "60");
        // Opens set 0, the bench press set, so the next exercise joins it.
        pick((ListView) detail.findViewById(R.id.listViewWorkoutSets), 0);
        Activity setDetail = startNext(detail);
        // Added from the set screen, the chest fly joins the bench press and turns set 0 into a
        // super set.
        addLocalized(setDetail, "Chest fly", "20", "15", "30");
        // Added from the workout screen, the treadmill makes a second set. The totals are 2 sets,
        // 3 exercise entries and 3 series.
        addAerobic(detail, "Treadmill", "20");
        return detail;
    }

    static Treino templateA() {
        // Finds template A by title among the stored templates.
        return TreinosManager.getTreinosModelo().where().equalTo("titulo", "A").findFirst();
    }

    @Test
    public void createTemplateWithLocalizedSetAndAerobicExercise() {
        Activity detail = createTemplateA(mainScreen());

        Treino a = templateA();
        assertEquals(2, a.getSets().size());
        Set superSet = a.getSets().get(0);
        assertEquals(R.string.super_set, superSet.getSetName());
        ExercicioSet bench = superSet.getExercicios().get(0);
        assertEquals("Bench press", bench.getExercicio().getNome());
        assertEquals(2, bench.getSeries().size());
        Serie second = bench.getSeries().get(1);
        // Series are numbered from 1, so the second series has numero 2.
        assertEquals(2, second.getNumero());
        assertEquals(45, (int) second.getCarga().get(0));
        assertEquals(10, (int) second.getRepeticoes().get(0));
        assertEquals(60, second.getTempoDescansoSegundos());
        assertEquals("Chest fly", superSet.getExercicios().get(1).getExercicio().getNome());
        // Exercise order inside a set also starts at 1, so the chest fly is 2.
        assertEquals(2, superSet.getExercicios().get(1).getOrdem());
        ExercicioSet treadmill = a.getSets().get(1).getExercicios().first();
        assertTrue(treadmill.isAerobico());
        assertEquals(20, treadmill.getTempoAerobicoMinutos());

        String shown = rows((ListView) detail.findViewById(R.id.listViewWorkoutSets));
        assertTrue(shown, shown.contains("Super set") && shown.contains("Chest fly") && shown.contains("20 min"));
    }

    @Test
    public void editLocalizedAndAerobicExercises() {
        Activity detail = createTemplateA(mainScreen());
        pick((ListView) detail.findViewById(R.id.listViewWorkoutSets), 0);
        Activity setDetail = startNext(detail);

        pick((ListView) setDetail.findViewById(R.id.listSetExercises), 0);
        Activity localized = startNext(setDetail);
        ((Spinner) localized.findViewById(R.id.spinnerMuscularGroup)).setSelection(1); // back
        idle();
        // The list now shows the exercises of the group chosen in the spinner.
        ListView list = localized.findViewById(R.id.listViewExercises);
        pick(list, row(list, "Lat pulldown"));
        tap(root(localized), R.id.btnNext);
        // The configure screen is built from the started intent, so the test holds its controller
        // and can drive its lifecycle.
        ActivityController<ConfigureLocalizedSetsActivity> edit = Robolectric.buildActivity(
                ConfigureLocalizedSetsActivity.class, shadowOf(localized).getNextStartedActivity()).setup();
        // Left and taken up again (screen off, another app): still one row per series, one save.
        edit.pause().stop().restart().resume();
        idle();
        Activity sets = edit.get();
        // Nothing is stored before the save: leaving here keeps the bench press.
        assertEquals("Bench press", templateA().getSets().get(0).getExercicios().get(0).getExercicio().getNome());
        // Two rows, copied from the bench press's two stored series.
        assertEquals(2, ((LinearLayout) sets.findViewById(R.id.containerSets)).getChildCount());
        assertEquals(1, ((Toolbar) sets.findViewById(R.id.toolbarConfigureLocalizedSets)).getMenu().size());
        fillSeries(sets, "50", "8", "90", "55", "6", "90");
        tap(root(sets), R.id.btnSave);
        // Saving starts the next screen, which is started here so the flow completes.
        startNext(sets);

        ExercicioSet first = templateA().getSets().get(0).getExercicios().get(0);
        assertEquals("Lat pulldown", first.getExercicio().getNome());
        assertEquals(2, first.getSeries().size());
        // The first series now has the 8 reps just typed.
        assertEquals(8, (int) first.getSeries().get(0).getRepeticoes().get(0));

        pick((ListView) detail.findViewById(R.id.listViewWorkoutSets), 1);
        setDetail = startNext(detail);
        pick((ListView) setDetail.findViewById(R.id.listSetExercises), 0);
        Activity aerobic = startNext(setDetail);
        assertEquals("20", ((EditText) aerobic.findViewById(R.id.editTextTimeInMinutes)).getText().toString());
        // Eleven digits exceed the int maximum, so the time is refused and the screen stays open.
        type(aerobic, R.id.editTextTimeInMinutes, "99999999999");
        tap(root(aerobic), R.id.btnSave);
        assertEquals("Enter the exercise time", lastToast());
        assertFalse(aerobic.isFinishing());
        type(aerobic, R.id.editTextTimeInMinutes, "35");
        tap(root(aerobic), R.id.btnSave);
        assertEquals(35, templateA().getSets().get(1).getExercicios().first().getTempoAerobicoMinutos());
        // Saving changed the existing treadmill entry instead of adding a second one.
        assertEquals(1, templateA().getSets().get(1).getExercicios().size());
    }

    @Test
    public void deleteSetByRemovingItsExercises() {
        Activity detail = createTemplateA(mainScreen());
        // Series count before the delete: 3 for template A.
        int series = Realm.getDefaultInstance().where(Serie.class).findAll().size();

        pick((ListView) detail.findViewById(R.id.listViewWorkoutSets), 0);
        Activity setDetail = startNext(detail);
        longPress((ListView) setDetail.findViewById(R.id.listSetExercises), 0);
        pickDialogItem(0);
        assertFalse(setDetail.isFinishing());
        // With only the chest fly left, set 0 becomes a simple set, and the bench press's 2 series
        // are gone from Realm.
        assertEquals("Simple set", ((TextView) setDetail.findViewById(R.id.setType)).getText().toString());
        assertEquals(series - 2, Realm.getDefaultInstance().where(Serie.class).findAll().size());

        pick((ListView) detail.findViewById(R.id.listViewWorkoutSets), 1);
        setDetail = startNext(detail);
        longPress((ListView) setDetail.findViewById(R.id.listSetExercises), 0);
        pickDialogItem(0);
        // Removing the only exercise of set 1 closes the set screen and deletes the set, leaving
        // one Set in Realm.
        assertTrue(setDetail.isFinishing());
        Treino a = templateA();
        assertEquals(1, a.getSets().size());
        assertEquals("Chest fly", a.getSets().first().getExercicios().first().getExercicio().getNome());
        assertEquals(1, Realm.getDefaultInstance().where(Set.class).findAll().size());
    }

    @Test
    public void setsWithoutExercisesAreListedAndTakeNewOnes() {
        Activity detail = createTemplateA(mainScreen());
        ListView list = detail.findViewById(R.id.listViewWorkoutSets);
        // An existing row is kept so it can be passed back as a recycled view.
        View benchRow = list.getAdapter().getView(0, null, list);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Empties every set but keeps the sets themselves.
        for (Set set : templateA().getSets()) set.getExercicios().clear();
        realm.commitTransaction();

        // An empty set's row still shows its set type name.
        assertTrue(text(list.getAdapter().getView(0, null, list))
                .contains(detail.getString(templateA().getSets().get(0).getSetName())));
        // Reusing the old bench press row for position 1 must not keep the stale exercise name.
        assertFalse(text(list.getAdapter().getView(1, benchRow, list)).contains("Bench press"));
        pick(list, 0);
        addLocalized(startNext(detail), "Chest fly", "20", "15", "30");
        // The first exercise put into an emptied set gets order 1.
        assertEquals(1, templateA().getSets().get(0).getExercicios().first().getOrdem());

        pick(list, 1);
        addAerobic(startNext(detail), "Treadmill", "20");
        assertEquals(1, templateA().getSets().get(1).getExercicios().first().getOrdem());
    }

    @Test
    public void exerciseAddedAfterADeleteIsTheOneEdited() {
        Activity detail = createTemplateA(mainScreen());
        pick((ListView) detail.findViewById(R.id.listViewWorkoutSets), 0);
        Activity setDetail = startNext(detail);
        longPress((ListView) setDetail.findViewById(R.id.listSetExercises), 0);
        pickDialogItem(0);
        // After the delete, the set holds the chest fly, and the bench press is added again after
        // it.
        setDetail = addLocalized(setDetail, "Bench press", "30", "12", "45");

        ListView list = setDetail.findViewById(R.id.listSetExercises);
        // The row is chosen by name, because the re-added bench press is no longer at its old
        // position.
        pick(list, row(list, "Bench press"));
        Activity localized = startNext(setDetail);
        tap(root(localized), R.id.btnNext);
        Activity sets = startNext(localized);
        // The configure screen shows the bench press, so editing reached the re-added exercise and
        // not the one now at its old index.
        assertEquals("Bench press", ((TextView) sets.findViewById(R.id.exerciseName)).getText().toString());
    }

    /** The localized exercise list of a new template "C". */
    static ActivityController<AddEditLocalizedExerciseActivity> localizedList() {
        // The new template C gives an empty workout; item 1 of its add dialog opens the localized
        // list.
        Activity detail = newTemplate(mainScreen(), "C");
        tap(root(detail), R.id.btnAddNewStudent);
        pickDialogItem(1);
        // The localized list is built from the started intent so the test keeps its controller.
        ActivityController<AddEditLocalizedExerciseActivity> localized = Robolectric.buildActivity(
                AddEditLocalizedExerciseActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        idle();
        return localized;
    }

    /** The custom exercise screen, opened from the list's first row ("New exercise"). */
    static Activity openNewExercise(ActivityController<AddEditLocalizedExerciseActivity> localized) {
        // Row 0 of the exercise list is the "New exercise" entry.
        pick((ListView) localized.get().findViewById(R.id.listViewExercises), 0);
        return startNext(localized.get());
    }

    @Test
    public void addCustomExerciseToMuscleGroup() {
        ActivityController<AddEditLocalizedExerciseActivity> localized = localizedList();
        Activity custom = openNewExercise(localized);
        // The custom exercise gets the group the list was showing, here its first group.
        assertEquals("Chest", ((TextView) custom.findViewById(R.id.muscularGroupName)).getText().toString());
        // The trailing space is there to check trimming; the query below looks for the name
        // without it.
        type(custom, R.id.exerciseName, "Cable crossover ");
        type(custom, R.id.exerciseDescription, "Cables, high to low");
        tap(root(custom), R.id.btnSave);
        assertTrue(custom.isFinishing());

        // Exactly one exercise is stored under the trimmed name.
        assertEquals(1, ExerciciosManager.getExerciciosLinguagemPorGrupoMuscular(2).where()
                .equalTo("nome", "Cable crossover").findAll().size());
        // Back on the list (the activity starts again), the new exercise is offered.
        localized.pause().stop().restart().resume();
        idle();
        assertTrue(rows((ListView) localized.get().findViewById(R.id.listViewExercises)).contains("Cable crossover"));
    }

    @Test
    public void firstCustomExerciseWhenNoneIsStored() {
        ActivityController<AddEditLocalizedExerciseActivity> localized = localizedList();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Removes every stored exercise, so the custom one is the first.
        realm.where(Exercicio.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        Activity custom = openNewExercise(localized);
        type(custom, R.id.exerciseName, "Cable crossover");
        tap(root(custom), R.id.btnSave);
        assertTrue(custom.isFinishing());
        // On an empty exercise table, the first new id is 1.
        assertEquals(1, ExerciciosManager.getExercicios().first().getId());
    }

    @Test
    public void exerciseListIsFilledAgainWhenItsViewIsMadeAgain() {
        ActivityController<AddEditLocalizedExerciseActivity> localized = localizedList();
        FragmentManager fragments = localized.get().getSupportFragmentManager();
        Fragment page = fragments.findFragmentByTag("fragmentoAddEditLocalizedExercise");
        // Detaching destroys the fragment's view and attaching builds it again; commitNow runs
        // each change at once, not later.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        idle();
        // The rebuilt view must fill its list again and offer the stock exercises.
        assertTrue(rows((ListView) localized.get().findViewById(R.id.listViewExercises)).contains("Bench press"));
    }

    @Test
    public void existingExerciseNameIsRefused() {
        Activity custom = openNewExercise(localizedList());
        // Count taken before the refused save, for comparison after it.
        int count = ExerciciosManager.verificaExercicios();
        // Differs from "Bench press" only in letter case, which the test expects to be refused all
        // the same.
        type(custom, R.id.exerciseName, "bench PRESS");
        tap(root(custom), R.id.btnSave);
        assertEquals("An exercise with this name already exists", lastToast());
        assertFalse(custom.isFinishing());
        // The refused save stored nothing.
        assertEquals(count, ExerciciosManager.verificaExercicios());
    }

    @Test
    public void deleteTemplateByLongPress() {
        ActivityController<MainActivity> main = mainScreen();
        createTemplateA(main);
        int exercises = Realm.getDefaultInstance().where(ExercicioSet.class).findAll().size();
        // Template A holds three exercise entries: bench press, chest fly and treadmill.
        assertEquals(3, exercises);

        ListView models = templatesPage(main.get()).getView().findViewById(R.id.listViewWorkoutModels);
        longPress(models, 0);
        pickDialogItem(0);
        // Deleting the template removes it from the tab's list and from Realm, and its exercise
        // entries and series with it.
        assertEquals(0, TreinosManager.getTreinosModelo().size());
        assertEquals(0, models.getAdapter().getCount());
        assertEquals(0, Realm.getDefaultInstance().where(ExercicioSet.class).findAll().size());
        assertEquals(0, Realm.getDefaultInstance().where(Serie.class).findAll().size());
    }

    @Test
    public void aerobicSetWithACustomExerciseOpensAgainForEditing() {
        Activity detail = newTemplate(mainScreen(), "D");
        tap(root(detail), R.id.btnAddNewStudent);
        pickDialogItem(0);
        ActivityController<AddEditAerobicExerciseActivity> aerobic = Robolectric.buildActivity(
                AddEditAerobicExerciseActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        // Row 0 is the "New exercise" entry, so the exercise created here is a custom aerobic one.
        pick((ListView) aerobic.get().findViewById(R.id.listViewExercises), 0);
        Activity custom = startNext(aerobic.get());
        type(custom, R.id.exerciseName, "Rowing intervals");
        tap(root(custom), R.id.btnSave);
        // The round trip brings the aerobic list back after the custom screen so that it lists the
        // new exercise.
        aerobic.pause().stop().restart().resume();
        idle();
        ListView list = aerobic.get().findViewById(R.id.listViewExercises);
        pick(list, row(list, "Rowing intervals"));
        type(aerobic.get(), R.id.editTextTimeInMinutes, "15");
        tap(root(aerobic.get()), R.id.btnSave);

        pick((ListView) detail.findViewById(R.id.listViewWorkoutSets), 0);
        Activity setDetail = startNext(detail);
        pick((ListView) setDetail.findViewById(R.id.listSetExercises), 0);
        ActivityController<AddEditAerobicExerciseActivity> edit = Robolectric.buildActivity(
                AddEditAerobicExerciseActivity.class, shadowOf(setDetail).getNextStartedActivity()).setup();
        idle();
        list = edit.get().findViewById(R.id.listViewExercises);
        // Opened for editing, the aerobic screen has the stored exercise's row checked.
        assertEquals(row(list, "Rowing intervals"), list.getCheckedItemPosition());
        // Back from another screen (the long-press Edit screen): the screen starts again.
        edit.pause().stop().restart().resume();
        idle();
        type(edit.get(), R.id.editTextTimeInMinutes, "25");
        tap(root(edit.get()), R.id.btnSave);
        // The first set of the only template now holds the custom exercise with the new time.
        ExercicioSet saved = TreinosManager.getTreinosModelo().first().getSets().first().getExercicios().first();
        assertEquals("Rowing intervals", saved.getExercicio().getNome());
        assertEquals(25, saved.getTempoAerobicoMinutos());
    }

    @Test
    public void longPressDialogsWorkAfterTheMainScreenIsRecreated() {
        // The student is stored before the main screen starts, so its list shows her at row 0.
        int ana = AppTestSupport.addStudent("Ana", "f", new Date(90, 0, 1), 160);
        ActivityController<MainActivity> main = mainScreen();
        newTemplate(main, "B");
        // A rotation, or the system restoring the app, recreates the main screen.
        main.recreate();
        idle();

        // After recreate, main.get() returns the new activity, so views are looked up again from
        // it.
        longPress((ListView) main.get().findViewById(R.id.listViewStudents), 0);
        pickDialogItem(0);
        // Item 0 of the student menu deactivates her, as it does before any recreation.
        assertFalse(StudentsManager.getStudent(ana).isAtivo());
        // The templates page is fetched again, because recreating the activity makes its fragment
        // view anew.
        ListView models = templatesPage(main.get()).getView().findViewById(R.id.listViewWorkoutModels);
        longPress(models, 0);
        pickDialogItem(0);
        assertEquals(0, TreinosManager.getTreinosModelo().size());
        assertEquals(0, models.getAdapter().getCount());
    }
}
