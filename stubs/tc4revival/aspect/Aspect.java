// Stand-in for the parent mod's Aspect.
package tc4revival.aspect;

public record Aspect(String tag, String chatColor) {
}
