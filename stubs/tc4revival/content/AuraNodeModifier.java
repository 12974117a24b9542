// Stand-in for the parent mod's aura node modifiers.
package tc4revival.content;

public enum AuraNodeModifier {
    BRIGHT, PALE, FADING
}
