/*
 * DBFlow is initialised with the core and app databases, and the test checks that each one opens
 * at its declared version. It then saves two sessions for one equipment id under different project
 * ids. Only the project 3 session, with its name and start time intact, must come back from
 * SpeedglasDataSource.getSessionsBy.
 */
package a3m.com.dsrl.architecture.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import a3m.com.dsrl.db.AppDatabase;
import a3m.com.dsrl.db.model.speedglas.ProjectSession;

import com.quaranix.csce.core.architecture.db.CoreDatabase;
import com.raizlabs.android.dbflow.config.AppGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.CoreGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Both databases start at their versions; a row saved through the checked-in ProjectSession_Table
 * is read back by the query SpeedglasDataSource builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedglasDataSourceTest {

    @Test
    public void sessionSavedThroughTableAdapterIsFoundByDataSourceQuery() {
        // Each database config is registered together with its generated holder. This must happen
        // before any getDatabase or getModelAdapter call below.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseConfig(DatabaseConfig.builder(CoreDatabase.class).databaseName("CoreDatabase").build())
                .addDatabaseHolder(CoreGeneratedDatabaseHolder.class)
                .addDatabaseConfig(DatabaseConfig.builder(AppDatabase.class).databaseName("AppDatabase").build())
                .addDatabaseHolder(AppGeneratedDatabaseHolder.class)
                .build());
        // getWritableDatabase opens or creates the file, so the version read is the one left after
        // creation or upgrade.
        assertEquals(CoreDatabase.VERSION, FlowManager.getDatabase(CoreDatabase.class).getWritableDatabase().getVersion());
        assertEquals(AppDatabase.VERSION, FlowManager.getDatabase(AppDatabase.class).getWritableDatabase().getVersion());

        // This session shares the equipment id but has project 4, so a query that filtered by
        // equipment alone would return two rows.
        ProjectSession other = new ProjectSession();
        other.setEquipmentId("AA:BB");
        other.setProjectId(4);
        ProjectSession session = new ProjectSession();
        // The name contains a quote character, and the assertion below requires it to come back
        // unchanged.
        session.setName("it's session 1");
        session.setStartTime(1000L);
        session.setProjectId(3);
        session.setEquipmentId("AA:BB");
        // insert returns the new row id, which is above zero on success, while save returns a
        // boolean.
        assertTrue(FlowManager.getModelAdapter(ProjectSession.class).insert(other) > 0);
        assertTrue(FlowManager.getModelAdapter(ProjectSession.class).save(session));
        assertTrue(session.getId() > other.getId());

        List<ProjectSession> found = new SpeedglasDataSource().getSessionsBy("AA:BB", 3);
        // Project 3 excludes the other session, so exactly one row is expected.
        assertEquals(1, found.size());
        assertEquals(session.getId(), found.get(0).getId());
        assertEquals("it's session 1", found.get(0).getName());
        assertEquals(1000L, found.get(0).getStartTime());
    }
}
