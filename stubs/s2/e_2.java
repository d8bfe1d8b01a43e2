// Stub: a stand-in for the runtime's base class of the background tasks (LauncherSetupTask and
// the other tasks); it holds nothing.
package s2;

public class e_2 {
}
