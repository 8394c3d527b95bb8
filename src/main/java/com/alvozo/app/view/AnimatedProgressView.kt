/*
 * Draws a fixed-height rounded bar in parentColor and slides a rounded highlight in childColor
 * across it in an endless loop. The animator is created on attach and cancelled on detach. On each
 * frame it writes progress (0 to 1) and invalidates, and onDraw turns that progress into the
 * highlight's x position. Colors come from styled attributes at construction and can be changed
 * later through the setters, which update the paints and redraw.
 */
package com.alvozo.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import pm.StyleableIds

/**
 * 一个带有流光动画的进度条 View。
 */
class AnimatedProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, DEFAULT_STYLE) {

    private var animator: ValueAnimator? = null
    private var childColor: Int = -0xbd7a0c
    private  var parentColor: Int =  -0x333334
    // --- 成员变量 ---
    private var progress = 0f // 当前流光的进度 (0.0 to 1.0)
    /**
     * Also the measured height, because onMeasure ignores the height spec and uses this value.
     */
    private val barHeight = 8f * resources.displayMetrics.density // 进度条高度 (8dp)
    private val indicatorWidth = 100f * resources.displayMetrics.density // 流光宽度 (100dp)
    private val cornerRadius = 4f * resources.displayMetrics.density // 圆角半径 (4dp)

    // --- Paint 对象：背景和流光各一个，颜色在 init 和 setter 中设置 ---
    private val parentPaint = Paint().apply {
        isAntiAlias = true // 抗锯齿，让图形更平滑
        style = Paint.Style.FILL // 填充样式
    }

    private val childPaint = Paint().apply {
        isAntiAlias = true // 抗锯齿，让图形更平滑
        style = Paint.Style.FILL // 填充样式
    }

    init {
        // 从 XML 布局文件中读取属性
        context.obtainStyledAttributes(attrs, StyleableIds.AnimatedProgressView, DEFAULT_STYLE, 0).apply {
            // Index 1 of the styleable array supplies the parent color and index 0 the child
            // color. The current field values act as defaults when an attribute is absent.
            setParentColor(getColor(1, parentColor))
            setChildColor(getColor(0, childColor))
        }.recycle() // 回收 TypedArray

        // 在初始化时就设置好颜色
        parentPaint.color = parentColor
        childPaint.color = childColor

    }

    fun getChildColor(): Int = childColor

    fun getParentColor(): Int = parentColor

    // --- onAttachedToWindow: 组件显示到屏幕时启动动画 ---
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 确保没有重复的动画实例
        animator?.cancel()
        animator = null

        // 创建从 0 到 1 的线性动画
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // A new animator at 1500 ms is built on every attach, so a duration set through
            // setAnimationDuration does not carry over to the next attach.
            duration = 1500 // 动画时长 1.5 秒
            interpolator = LinearInterpolator() // 线性插值器，保证速度恒定
            repeatCount = ValueAnimator.INFINITE // 无限循环
            repeatMode = ValueAnimator.RESTART // 从起点重新开始
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate() // 关键：每次进度更新后都重绘
            }
            start()
        }
    }

    // --- onDetachedFromWindow: 组件从屏幕移除时停止动画 ---
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    // --- onDraw: 绘制核心逻辑 ---
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val totalWidth = width.toFloat()

        // --- 绘制第一步：创建圆角背景的路径 ---
        val parentPath = Path().apply {
            addRoundRect(
                RectF(0f, 0f, totalWidth, barHeight),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        // 绘制圆角背景
        canvas.drawPath(parentPath, parentPaint)

        // --- 绘制第二步：计算流光的位置 ---
        // 动画总路径是从进度条左侧外部到右侧外部
        val animationWidth = totalWidth + indicatorWidth
        // Worked example: with width 300 px and a 100 px indicator, animationWidth is 400.
        // Progress 0 puts currentX at -100 (fully left, skipped), 0.25 puts it at 0, 0.5 at 100
        // (drawn from 100 to 200), and 1 at 300 (fully right, skipped).
        val currentX = progress * animationWidth - indicatorWidth

        // 关键优化：如果流光矩形完全在进度条外，就不绘制它
        if (currentX + indicatorWidth <= 0 || currentX >= totalWidth) {
            return // 直接提前结束绘制
        }

        // 定义流光的矩形区域
        val indicatorRect = RectF(currentX, 0f, currentX + indicatorWidth, barHeight)

        // 同样，绘制前也需要一个新的 Path 来描述流光的圆角形状
        val indicatorPath = Path().apply {
            addRoundRect(indicatorRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }

        canvas.drawPath(indicatorPath, childPaint)
    }

    // --- onMeasure: 测量组件尺寸 ---
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the size the parent offers whatever the spec mode, so with wrap_content the bar
        // fills the available width.
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // 强制高度为我们的 barHeight
        val desiredHeight = barHeight.toInt()
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }


    // --- Setter for Animation Duration ---
    fun setAnimationDuration(durationMs: Long) {
        // Changes only the current animator. Before attach or after detach it is null and the call
        // has no effect.
        animator?.duration = durationMs
    }

    fun setChildColor(childColor: Int) {
        this.childColor = childColor
        childPaint.color = childColor
        invalidate() // 触发界面刷新
    }

    fun setParentColor(parentColor: Int) {
        this.parentColor = parentColor
        parentPaint.color = parentColor
        invalidate() // 触发界面刷新
    }
}
