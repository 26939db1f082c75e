// Stand-in for the shouzhong scanner's view-finder type (com.shouzhong.scanner.IViewFinder): a
// marker for the overlay drawn over the preview; an implementation that is a View is shown.
package com.shouzhong.scanner;

public interface IViewFinder {
}
