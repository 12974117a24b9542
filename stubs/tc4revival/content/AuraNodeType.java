// Stand-in for the parent mod's aura node types.
package tc4revival.content;

public enum AuraNodeType {
    NORMAL, UNSTABLE, DARK, TAINTED, HUNGRY, PURE
}
