/*
 * Abstract callback bound to a TrendlineShareManager which, when applied with no argument, returns
 * the user's choice to merge, clear or cancel.
 */
package com.ib.chart.share;

import jutils.pattern.functor.UnaryFunction;

public abstract class ShareChoicesFunctor
    implements UnaryFunction<Void, TrendlineShareManager.ToShareChoices> {
  final TrendlineShareManager owner;

  public ShareChoicesFunctor(TrendlineShareManager owner) {
    this.owner = owner;
  }

  @Override
  public abstract TrendlineShareManager.ToShareChoices apply(Void t);
}
