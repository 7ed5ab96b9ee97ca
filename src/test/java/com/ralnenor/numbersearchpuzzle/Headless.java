/*
 * Boots a headless libGDX application once, in the static block, and swaps in a mocked GL and a
 * fixed 480 x 800 graphics before any game is built. start clears the stored preferences; restart
 * builds a game with mocked Net and platform services and renders frames until the game screen
 * shows. The other methods find grid runs and stage actors and send touch events to a stage at
 * actor centres, so a test can play a puzzle; sentEvent reads what the game sent to the mocked
 * services.
 */
package com.ralnenor.numbersearchpuzzle;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralnenor.numbersearchpuzzle.firebase.EventAnalytics;
import com.ralnenor.numbersearchpuzzle.firebase.FireBaseController;
import com.ralnenor.numbersearchpuzzle.screen.GameScreen;
import com.ralnenor.numbersearchpuzzle.sdn.LabelCell;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.mockito.ArgumentCaptor;

/**
 * Runs the game on the headless backend with a mocked GL and a 480 x 800 screen, driving its
 * frames from the test thread.
 */
public final class Headless
{
    static
    {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Preferences written during tests go to a directory of their own.
        config.preferencesDirectory = ".prefs-numbersearchpuzzle-test/";
        // The application is an empty adapter: it only sets up Gdx.app, files and preferences, and
        // each game is driven by hand.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        GL20 gl = mock(GL20.class);
        // Nonzero shader and program handles let shader programs be created against the mock.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // The compile and link status is written at index 0 of the IntBuffer passed as the third
        // argument, reporting success.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // These are set after the application starts, so they replace what the headless backend
        // installed.
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics()
        {
            @Override
            public int getWidth() { return 480; }

            @Override
            public int getHeight() { return 800; }
        };
    }

    public static FireBaseController fireBase;

    /**
     * Starts the game on nothing saved and runs frames until the game screen shows.
     */
    public static SopaNumeros start() throws InterruptedException
    {
        Gdx.app.getPreferences("numbersearchpuzzle").clear();
        return restart();
    }

    /**
     * Starts the game again on what is saved.
     */
    public static SopaNumeros restart() throws InterruptedException
    {
        Gdx.net = mock(Net.class);
        fireBase = mock(FireBaseController.class);
        SopaNumeros game = new SopaNumeros(fireBase);
        game.create();
        // At most 500 frames 10 ms apart, about five seconds, give the asset manager time to load;
        // the game is returned even if the game screen never shows.
        for (int i = 0; i < 500 && !(game.getScreen() instanceof GameScreen); i++)
        {
            game.render();
            Thread.sleep(10);
        }
        return game;
    }

    /**
     * The one event sent to the platform services since the start.
     */
    public static EventAnalytics sentEvent()
    {
        ArgumentCaptor<EventAnalytics> event = ArgumentCaptor.forClass(EventAnalytics.class);
        // verify with no count expects exactly one call, so this fails if no event or several
        // events were sent.
        verify(fireBase).enviarEvento(event.capture());
        return event.getValue();
    }

    /**
     * The cells of a straight run of the grid reading the text, or null when there is none.
     */
    public static List<LabelCell> runOf(SDN sdn, String text)
    {
        // Tries every cell as a start with each of the eight directions; dx and dy both 0 is
        // skipped by the inner loop's condition, and for an empty text that empty run matches at
        // the first cell.
        for (int x = 0; x < sdn.numbers.length; x++)
            for (int y = 0; y < sdn.numbers[x].length; y++)
                for (int dx = -1; dx <= 1; dx++)
                    for (int dy = -1; dy <= 1; dy++)
                    {
                        List<LabelCell> run = new ArrayList<>();
                        for (int i = 0; i < text.length() && (dx != 0 || dy != 0); i++)
                        {
                            int cx = x + dx * i, cy = y + dy * i;
                            // The run stops at the grid's edge or at the first cell whose text
                            // differs from the next character; only a run of full length is
                            // returned, as when "12" is found from a cell "1" with a neighbouring
                            // "2" in one direction.
                            if (cx < 0 || cy < 0 || cx >= sdn.numbers.length || cy >= sdn.numbers[cx].length
                                    || !sdn.numbers[cx][cy].textEquals("" + text.charAt(i)))
                                break;
                            run.add(sdn.numbers[cx][cy]);
                        }
                        if (run.size() == text.length())
                            return run;
                    }
        return null;
    }

    /**
     * The screen point at the centre of an actor.
     */
    public static Vector2 center(Actor actor)
    {
        // Goes from the actor's local centre to stage and then to screen coordinates, with y
        // pointing down, as the stage's touch methods take.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    /**
     * A finger put down on the first actor, moved over the others and lifted.
     */
    public static void drag(Stage stage, List<? extends Actor> path)
    {
        Vector2 point = center(path.get(0));
        // Pointer 0 and button 0; the finger passes over every actor's centre, the first included,
        // and lifts at the last.
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        for (Actor actor : path)
        {
            point = center(actor);
            stage.touchDragged((int) point.x, (int) point.y, 0);
        }
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    public static void tap(Actor actor)
    {
        // A tap is a one-actor drag: down, one move at the same point, then up.
        drag(actor.getStage(), List.of(actor));
    }

    /**
     * The button or label showing the text on the stage.
     */
    public static Actor find(Stage stage, String text)
    {
        return find(stage.getRoot(), text);
    }

    private static Actor find(Group group, String text)
    {
        for (Actor actor : group.getChildren())
        {
            // The search goes depth-first in child order, so the first match in drawing order
            // wins; a matching TextButton is returned before its own Label is reached.
            if ((actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text))
                    || (actor instanceof Label && ((Label) actor).textEquals(text)))
                return actor;
            Actor found = actor instanceof Group ? find((Group) actor, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
