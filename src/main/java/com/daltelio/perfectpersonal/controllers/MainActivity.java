package com.daltelio.perfectpersonal.controllers;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.Treinos.FragmentoWorkoutModelsList;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.GrupoMuscularManager;
import com.daltelio.perfectpersonal.managers.MedicaoManager;
import com.daltelio.perfectpersonal.managers.ObjetivosManager;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.managers.TipoSerieManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.utils.Export;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.Permissions;
import com.daltelio.perfectpersonal.utils.Preferencias;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Main screen: a pager of HostFragments (students list, workout templates, quick evaluation and
 * settings). It holds the seed-table loader that the Application runs, and the backup export and import.
 */
public class MainActivity extends AppCompatActivity {

    static final int REQUEST_IMPORT_ZIP = 1;
    static final int MY_PERMISSIONS_REQUEST_EXPORT = 100;
    /**
     * This name is used both for the export zip and for the app-folder backup that
     * downloadFileAppDir reads.
     */
    static final String BACKUP_ZIP = "perfect_personal_backup.zip";

    public SectionsPagerAdapter sectionsPagerAdapter;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        // With four pages, a limit of 3 keeps every page alive, so switching tabs never rebuilds a
        // page or loses its back stack.
        viewPager.setOffscreenPageLimit(3);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        // The quick evaluation page shows the units chosen in settings each time it is opened.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getItem returns the page that instantiateItem recorded, so after a recreation
                // this reaches the fragment on screen.
                Fragment fragment = sectionsPagerAdapter.getItem(position).getFragment();
                if (fragment instanceof FragmentoQuickEvaluation) {
                    ((FragmentoQuickEvaluation) fragment).updateHints();
                }
            }
        });
    }

    /**
     * Seed tables are loaded once: Medicao before Protocolo, which links to it, and GrupoMuscular
     * before Exercicio. The Application calls this at every start, so the seeds are there before any
     * screen (a trainer recovered on a fresh install links its batch to them before this screen opens).
     */
    public static void carregaTabelasIniciais(Context context) {
        if (ConfiguracoesManager.getConfiguracoes(context) == null) {
            ConfiguracoesManager.loadInitialConfiguracoes(context);
        }
        // A count of zero is the only trigger, so a table that is only partly filled is left as it
        // is.
        if (MedicaoManager.verificaMedicoes() == 0) {
            MedicaoManager.loadMedicoesJson(context);
        }
        if (ProtocolManager.verificaProtocolos(context) == 0) {
            ProtocolManager.loadProtocolsJson(context);
        }
        if (GrupoMuscularManager.verificaGrupoMuscular() == 0) {
            GrupoMuscularManager.loadGruposMuscularesJson(context);
        }
        if (ExerciciosManager.verificaExercicios() == 0) {
            ExerciciosManager.loadExerciciosFromJson(context.getResources());
        }
        if (TipoSerieManager.verificaTipoSeries() == 0) {
            TipoSerieManager.loadTipoSeriesJson(context);
        }
        if (ObjetivosManager.verificaObjetivos() == 0) {
            ObjetivosManager.loadObjetivos(context);
        }
    }

    /**
     * Holds the four pages; getItem returns the HostFragment on screen, so results sent to a page
     * reach the fragment on screen.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final List<HostFragment> pages = new ArrayList<>();
        private final String[] titles;

        SectionsPagerAdapter(FragmentManager fm) {
            // Only the current page is resumed; the other pages stay started but are not resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // Pages are added in tab order: main_tabs titles, the onPageSelected lookup and
            // getItem(1) in the templates page all rely on it.
            pages.add(HostFragment.newInstance(new FragmentoStudentsList()));
            pages.add(HostFragment.newInstance(new FragmentoWorkoutModelsList()));
            pages.add(HostFragment.newInstance(new FragmentoQuickEvaluation()));
            pages.add(HostFragment.newInstance(new FragmentoSettings()));
            // titles is indexed by page position, so main_tabs needs at least four entries.
            titles = getResources().getStringArray(R.array.main_tabs);
        }

        @NonNull
        @Override
        public HostFragment getItem(int position) {
            return pages.get(position);
        }

        /** After a recreation the pager shows the restored pages, so getItem returns those. */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            HostFragment page = (HostFragment) super.instantiateItem(container, position);
            // The page restored by the fragment manager replaces the one built in the constructor.
            pages.set(position, page);
            return page;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onBackPressed() {
        // A page's own back stack is popped before the activity is left.
        if (!BackStackFragment.handleBackPressed(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    public void goToStudentProfile(int alunoId) {
        Intent intent = new Intent(this, StudentProfileActivity.class);
        intent.putExtra("studentId", alunoId);
        startActivity(intent);
    }

    public void goToNewStudent() {
        Intent intent = new Intent(this, NewStudentActivity.class);
        startActivity(intent);
    }

    public void goToQuickEvaluationMeasures(String gender, MassUnit weight, LenghtUnit height, int age, int idProtocol) {
        Intent intent = new Intent(this, QuickEvaluationMeasuresActivity.class);
        intent.putExtra("gender", gender);
        // MassUnit and LenghtUnit go in as extras, so they must be Serializable or Parcelable for
        // putExtra to take them.
        intent.putExtra("weight", weight);
        intent.putExtra("height", height);
        intent.putExtra("age", age);
        intent.putExtra("protocol", idProtocol);
        startActivity(intent);
    }

    public void goToManual() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.manual_url))));
    }

    /**
     * Google sign-in is not part of this build; the settings' sign-in button has no action.
     */
    public void signIn(boolean silently) {
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermission() {
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!Permissions.get().hasSelfPermissions(this, permissions)) {
            // The answer arrives in onRequestPermissionsResult under
            // MY_PERMISSIONS_REQUEST_EXPORT.
            requestPermissions(permissions, MY_PERMISSIONS_REQUEST_EXPORT);
        } else {
            exportZipFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_EXPORT) {
            // An empty result array, which a cancelled request gives, counts as a denial.
            boolean permissionsAccepted = (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (permissionsAccepted) {
                exportZipFile();
            } else {
                Toast.makeText(this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Zips the photos and the data file into the Downloads folder of the app and offers it to
     * another app.
     */
    public void exportZipFile() {
        File zip = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), BACKUP_ZIP);
        if (!Export.zip(Export.getAllFilesToBackup(this), zip.getAbsolutePath())) {
            Toast.makeText(this, getResources().getString(R.string.erro_ao_salvar), Toast.LENGTH_SHORT).show();
            return;
        }

        // The authority has to match the FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.daltelio.perfectpersonal.fileprovider", zip);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/zip");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // This grant lets the receiving app read the zip through the content URI without any
        // storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
    }

    public void importZipFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/zip");
        // The chosen file comes back in onActivityResult under REQUEST_IMPORT_ZIP.
        startActivityForResult(intent, REQUEST_IMPORT_ZIP);
    }

    /**
     * The backup zip that the settings screen keeps in the app's own folder.
     */
    public static File backupFileAppDir(Context context) {
        return new File(context.getExternalFilesDir(null), BACKUP_ZIP);
    }

    public void downloadFileAppDir() {
        try {
            // A missing or unreadable file is only logged; no message is shown and the screen is
            // not restarted.
            restoreBackup(new FileInputStream(backupFileAppDir(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no URI, does nothing.
        if (requestCode == REQUEST_IMPORT_ZIP && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                restoreBackup(getContentResolver().openInputStream(data.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unzips a backup over the app's files and restarts the screen so every page reads the
     * restored data. The student-id counter is not in the backup, so it is moved past the restored
     * students' ids. A backup that cannot be read throws before the restart.
     */
    private void restoreBackup(InputStream zip) throws IOException {
        // Files are extracted over getFilesDir, which is where Realm keeps its default file.
        Export.unzip(zip, getFilesDir().getAbsolutePath());
        // Realm's max returns null when the restored file has no students.
        Number lastStudentId = Realm.getDefaultInstance().where(Aluno.class).max("id");
        // The counter only moves forward: a counter of 12 with a max id of 9 stays 12, and a max
        // id of 20 sets it to 20.
        if (lastStudentId != null && lastStudentId.intValue() > Preferencias.checkLastStudentId(this)) {
            Preferencias.saveLastStudentId(this, lastStudentId.intValue());
        }
        // A new instance is started before this one finishes, so every page is rebuilt from the
        // restored data.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
