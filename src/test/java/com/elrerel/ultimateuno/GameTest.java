/*
 * Drives the real game without a display. GL, input and the ActionInterface are recording proxies,
 * and startAndLoad renders until GameScreen is up, so the assets exist. Each test then builds a
 * fresh World on the shared game, rigs the hands with deal, fires taps at actors and moves time on
 * with act. It checks the results through the players, the table card and the calls the proxies
 * recorded.
 */
package com.elrerel.ultimateuno;

import static com.elrerel.ultimateuno.models.Card.CardColor.*;
import static com.elrerel.ultimateuno.models.Card.CardType.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.*;
import com.elrerel.ultimateuno.framework.*;
import com.elrerel.ultimateuno.models.*;
import com.elrerel.ultimateuno.models.ComputerPlayer.ComputerPlayerMode;
import com.elrerel.ultimateuno.screens.GameScreen;
import com.elrerel.ultimateuno.utils.AssetsManager;
import com.elrerel.ultimateuno.world.World;
import java.lang.reflect.*;
import java.nio.IntBuffer;
import java.util.*;
import org.junit.*;

public class GameTest {

    /**
     * Every proxy call in order, as the method name plus its argument list; tests clear it to
     * watch a single step.
     */
    public static final List<String> calls = new ArrayList<>();
    /**
     * The arguments of the latest call for each method name, overwritten on every call.
     */
    static final Map<String, Object[]> last = new HashMap<>();
    static UltimateUNO game;

    /** Records each call; answers 1, true or "", so GL20's shader checks pass and startGame says yes. */
    @SuppressWarnings("unchecked")
    public static <T> T mock(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
            last.put(method.getName(), args);
            // Writes 1 into an IntBuffer passed as the last argument, the slot that GL queries
            // fill, so the status checks read success.
            if (args != null && args[args.length - 1] instanceof IntBuffer) ((IntBuffer) args[args.length - 1]).put(0, 1);
            Class<?> r = method.getReturnType();
            // Any other return type, including void and objects, gets null.
            return r == int.class ? 1 : r == long.class ? 1L : r == boolean.class ? true : r == String.class ? "" : null;
        });
    }

    @BeforeClass
    public static void startAndLoad() {
        // The headless backend supplies the file and application services needed for loading; the
        // GL and input fields are then replaced by proxies.
        new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.gl = Gdx.gl20 = mock(GL20.class);
        Gdx.input = mock(Input.class);
        game = new UltimateUNO(ComputerPlayerMode.NORMAL, true);
        game.setActionInterface(mock(ActionInterface.class));
        game.create();
        // Capped at 1000 frames, so a stuck load ends the loop instead of hanging, and the first
        // test then fails its screen check.
        for (int i = 0; i < 1000 && !(game.getScreen() instanceof GameScreen); i++) game.render();
    }

    static Card deal(Player player, Card.CardType type, Card.CardColor color) {
        Card card;
        // Keeps constructing cards for the player until one has the wanted type, then forces its
        // colour and availability. The card is added to the hand only, not to the stage.
        do card = new Card(player); while (card.getCardType() != type);
        card.setCardColor(color);
        card.setAvailable(true);
        player.getCards().add(card);
        return card;
    }

    static void tap(Actor actor) {
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchUp);
        // Only a touchUp is fired, straight at the actor; World's onTap listeners act on touchUp,
        // so this counts as a tap.
        actor.fire(event);
    }

    @Test
    public void loadsAssetsStartsTheGameScreenAndSendsBack() throws Exception {
        assertTrue(game.getScreen() instanceof GameScreen && last.containsKey("startGame"));
        for (Field field : AssetsManager.class.getFields()) assertNotNull(field.getName(), field.get(null));
        // Five rows of 24-pixel cells make a sheet 120 pixels high.
        assertEquals(120, AssetsManager.unoCard.getTexture().getHeight());
        ((Stage) last.get("setInputProcessor")[0]).keyDown(Input.Keys.BACK);
        // Back sent to the stage that GameScreen registered for input must have opened the leave
        // dialog.
        assertTrue(last.containsKey("showAlertDialog"));
    }

    @Test
    public void dealsSevenEachFromAFull108CardDeck() {
        World world = new World(game);
        Card table = world.getTableCard();
        assertTrue(table.getCardColor() != BLACK && table.getCardType().ordinal() <= NINE.ordinal());
        int[][] count = new int[5][15];
        count[table.getCardColor().ordinal()][table.getCardType().ordinal()]++;
        for (Player player : new Player[]{world.getHumanPlayer(), world.getComputerPlayer()}) {
            // Both hands start at seven. Only the human's matching cards are available, because
            // the human moves first.
            assertEquals(7, player.getCards().size);
            for (Card card : player.getCards()) {
                count[card.getCardColor().ordinal()][card.getCardType().ordinal()]++;
                boolean playable = card.getCardColor() == BLACK || card.getCardColor() == table.getCardColor() || card.getCardType() == table.getCardType();
                assertEquals(playable && player == world.getHumanPlayer(), card.isAvailable());
            }
        }
        // Seven cards each plus the start card use 15, so 93 more empty the 108 without a
        // reshuffle.
        for (int i = 0; i < 93; i++) {
            CardDeck.CardDescriptor card = CardDeck.getNewCard(false);
            count[card.getCardColor().ordinal()][card.getCardType().ordinal()]++;
        }
        // Expected counts: one ZERO per colour, two of every other coloured type, four of each
        // black type in colour 4, and none anywhere else.
        for (int type = 0; type < 15; type++)
            for (int color = 0; color < 5; color++) assertEquals((color == 4) == (type > 12) ? type == 0 ? 1 : type > 12 ? 4 : 2 : 0, count[color][type]);
    }

    @Test
    public void humanThrowsByTapAndTheComputerAnswersASecondLater() {
        World world = new World(game);
        HumanPlayer human = world.getHumanPlayer();
        // The hand grows to 10 with a red FIVE that is then made unavailable, a FIVE in the table
        // colour and a black SIX.
        Card unavailable = deal(human, FIVE, RED), card = deal(human, FIVE, world.getTableCard().getCardColor()), offTurn = deal(human, SIX, BLACK);
        unavailable.setAvailable(false);
        tap(unavailable);
        tap(card);
        // Only the matching FIVE is thrown. The red one is unavailable, and after the throw it is
        // the computer's turn, so the black SIX stays.
        tap(offTurn);
        assertSame(card, world.getTableCard());
        assertEquals(9, human.getCards().size);
        // 0.9 s is short of the one-second delay, so the table is unchanged. Another 0.2 s lets
        // the computer either throw or draw.
        world.act(0.9f);
        assertSame(card, world.getTableCard());
        world.act(0.2f);
        assertTrue(world.getTableCard() != card || world.getComputerPlayer().getCards().size == 8);
    }

    @Test
    public void cardSoundOnlyWhileEnabled() {
        AssetsManager.cardSound = mock(Sound.class);
        for (boolean enabled : new boolean[]{true, false}) {
            World world = new World(new UltimateUNO(ComputerPlayerMode.NORMAL, enabled));
            // Cleared after the World is set up, so only the calls made by the throw are checked.
            calls.clear();
            // A black card always matches, so the tap throws it and reaches the sound check.
            tap(deal(world.getHumanPlayer(), ONE, BLACK));
            assertEquals(enabled, calls.contains("play"));
        }
    }

    @Test
    public void actionCardsDrawSkipAndSetTheColor() {
        World world = new World(game);
        HumanPlayer human = world.getHumanPlayer();
        ComputerPlayer computer = world.getComputerPlayer();
        tap(deal(human, PLUS_2, world.getTableCard().getCardColor()));
        // PLUS_2 gives the computer two more cards and leaves the turn with the human.
        assertEquals(9, computer.getCards().size);
        tap(deal(human, COLOR_PICKER, BLACK));
        // With the picker open nobody has the turn, so the deck tap draws nothing and the hand
        // stays at 7.
        tap(world.findActor("deck"));
        assertEquals(7, human.getCards().size);
        // RED sets the table colour. COLOR_PICKER does not keep the turn, so the computer's move
        // is scheduled.
        tap(world.findActor("RED"));
        assertEquals(RED, world.getTableCard().getCardColor());
        // With only the PLUS_4 available, NORMAL must choose it; two 0.6 s steps pass the
        // one-second delay.
        for (Card card : computer.getCards()) card.setAvailable(false);
        deal(computer, PLUS_4, BLACK);
        world.act(0.6f);
        world.act(0.6f);
        // The human takes 4 cards to reach 11, the toast names the colour picked, and PLUS_4 keeps
        // the turn with the computer.
        assertEquals(11, human.getCards().size);
        assertTrue(last.get("showToast")[0].toString().endsWith(" " + world.getTableCard().getCardColor()));
        assertTrue(computer.isShouldPlay());
    }

    @Test
    public void deckGivesOneCardAndPasses() {
        World world = new World(game);
        tap(world.findActor("deck"));
        // The first tap draws and passes; the second is ignored because it is now the computer's
        // turn.
        tap(world.findActor("deck"));
        assertEquals(8, world.getHumanPlayer().getCards().size);
        for (Card card : world.getComputerPlayer().getCards()) card.setAvailable(false);
        // With nothing available, the computer draws and passes the turn back.
        world.act(1f);
        assertEquals(8, world.getComputerPlayer().getCards().size);
        assertTrue(world.getHumanPlayer().isShouldPlay());
    }

    @Test
    public void computerModesChooseTheirCardAndColor() {
        for (ComputerPlayerMode mode : ComputerPlayerMode.values()) {
            World world = new World(new UltimateUNO(mode, true));
            ComputerPlayer computer = world.getComputerPlayer();
            // other is the next colour by ordinal, so it never equals the table colour.
            Card.CardColor table = world.getTableCard().getCardColor(), other = Card.CardColor.values()[(table.ordinal() + 1) % 4];
            computer.getCards().clear();
            // HARD ranks these 3, 2, 0, 0 and picks PLUS_4; MEDIUM ranks them 0, 1, 2, 1 and picks
            // the ONE. The hand holds two cards of other, so pickColor returns other.
            Card[] hand = {deal(computer, PLUS_4, BLACK), deal(computer, PLUS_2, other), deal(computer, ONE, table), deal(computer, TWO, other)};
            // NORMAL picks at random, so only the ONE is left available to make the choice
            // certain.
            if (mode == ComputerPlayerMode.NORMAL) for (Card card : hand) card.setAvailable(card == hand[2]);
            else assertEquals(other, computer.pickColor());
            assertSame(hand[mode == ComputerPlayerMode.HARD ? 0 : 2], computer.chooseCard());
        }
    }

    @Test
    public void firstEmptyHandEndsTheGame() {
        World world = new World(game);
        world.getHumanPlayer().getCards().clear();
        // Throwing the last card wins before any colour choice, and closeGame gets false for a
        // human win.
        tap(deal(world.getHumanPlayer(), THREE, BLACK));
        assertEquals(GameState.GAME_WIN, world.getGameState());
        assertEquals("You won", last.get("showAlertBox")[0]);
        assertArrayEquals(new Object[]{false, ComputerPlayerMode.NORMAL}, last.get("closeGame"));
        // After the end nobody has the turn, so the deck gives nothing.
        tap(world.findActor("deck"));
        assertEquals(0, world.getHumanPlayer().getCards().size);
        world = new World(game);
        world.getComputerPlayer().getCards().clear();
        deal(world.getComputerPlayer(), THREE, BLACK);
        // With a single available card, play throws it, so the computer empties its hand and the
        // human loses.
        world.getComputerPlayer().play();
        assertEquals(GameState.GAME_OVER, world.getGameState());
        assertEquals(true, last.get("closeGame")[0]);
    }
}
