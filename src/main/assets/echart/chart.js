// 图表页共用的画法（纯 JavaScript，无外部库）：画布铺满页面，坐标轴、柱状图、折线图、饼图、图例
var COLORS = ['#15c3e5', '#17e5c3', '#f5a623', '#7b68ee', '#ff6b6b', '#4a90e2'];

// 画布按页面（WebView）大小铺满（页面里没有时建一个），返回 {ctx, w, h}
function chartCanvas() {
    var canvas = document.getElementById('chart');
    if (!canvas) {
        document.body.style.margin = '0';
        document.body.style.overflow = 'hidden';
        canvas = document.createElement('canvas');
        canvas.id = 'chart';
        canvas.style.display = 'block';
        document.body.appendChild(canvas);
    }
    var ratio = window.devicePixelRatio || 1;
    var w = window.innerWidth;
    var h = window.innerHeight;
    canvas.style.width = w + 'px';
    canvas.style.height = h + 'px';
    canvas.width = w * ratio;
    canvas.height = h * ratio;
    var ctx = canvas.getContext('2d');
    ctx.setTransform(ratio, 0, 0, ratio, 0, 0);
    ctx.clearRect(0, 0, w, h);
    ctx.font = '11px sans-serif';
    ctx.textBaseline = 'middle';
    return {ctx: ctx, w: w, h: h};
}

// 顶部一行图例：色块 + 名称
function drawLegend(c, names) {
    var x = 10;
    for (var i = 0; i < names.length; i++) {
        c.ctx.fillStyle = COLORS[i % COLORS.length];
        c.ctx.fillRect(x, 8, 10, 10);
        c.ctx.fillStyle = '#666666';
        c.ctx.textAlign = 'left';
        c.ctx.fillText(names[i], x + 14, 13);
        x += 24 + c.ctx.measureText(names[i]).width;
    }
}

// 取整到便于四等分的整数×10^n，作纵轴最大值
function niceMax(series) {
    var max = 0;
    for (var s = 0; s < series.length; s++) {
        for (var i = 0; i < series[s].values.length; i++) {
            max = Math.max(max, series[s].values[i]);
        }
    }
    if (max <= 0) {
        return 1;
    }
    var p = Math.pow(10, Math.floor(Math.log(max) / Math.LN10));
    var steps = [1, 1.2, 1.6, 2, 2.4, 3, 4, 5, 6, 8, 10];
    for (var k = 0; k < steps.length; k++) {
        if (steps[k] * p >= max) {
            return steps[k] * p;
        }
    }
    return 10 * p;
}

// 坐标轴、网格线与刻度，返回绘图区 {x0, y0, x1, y1, slot, max}
function drawAxes(c, labels, series) {
    var max = niceMax(series);
    var area = {x0: 44, y0: 28, x1: c.w - 10, y1: c.h - 24, max: max};
    area.slot = (area.x1 - area.x0) / Math.max(1, labels.length);
    var ctx = c.ctx;
    ctx.strokeStyle = '#eeeeee';
    ctx.fillStyle = '#999999';
    ctx.lineWidth = 1;
    ctx.textAlign = 'right';
    for (var g = 0; g <= 4; g++) {
        var y = area.y1 - (area.y1 - area.y0) * g / 4;
        ctx.beginPath();
        ctx.moveTo(area.x0, y);
        ctx.lineTo(area.x1, y);
        ctx.stroke();
        var v = max * g / 4;
        ctx.fillText(v >= 10000 ? (v / 10000) + '万' : String(Math.round(v * 100) / 100), area.x0 - 4, y);
    }
    ctx.textAlign = 'center';
    var every = Math.max(1, Math.ceil(40 / area.slot));   // 横轴太挤时隔几个标一个
    for (var i = 0; i < labels.length; i += every) {
        ctx.fillText(labels[i], area.x0 + area.slot * (i + 0.5), area.y1 + 12);
    }
    return area;
}

function yOf(area, v) {
    return area.y1 - (area.y1 - area.y0) * v / area.max;
}

// 分组柱状图：series = [{name, values}]
function drawBars(c, labels, series) {
    var names = [];
    for (var s = 0; s < series.length; s++) {
        names.push(series[s].name);
    }
    drawLegend(c, names);
    var area = drawAxes(c, labels, series);
    var bar = area.slot * 0.7 / Math.max(1, series.length);
    for (var i = 0; i < labels.length; i++) {
        for (s = 0; s < series.length; s++) {
            var v = series[s].values[i] || 0;
            var x = area.x0 + area.slot * (i + 0.15) + bar * s;
            var y = yOf(area, v);
            c.ctx.fillStyle = COLORS[s % COLORS.length];
            c.ctx.fillRect(x, y, bar - 1, area.y1 - y);
        }
    }
}

// 折线图：series = [{name, values}]，band = {from, to} 时把这段横轴（含两端）标底色
function drawLines(c, labels, series, band) {
    var names = [];
    for (var s = 0; s < series.length; s++) {
        names.push(series[s].name);
    }
    drawLegend(c, names);
    var area = drawAxes(c, labels, series);
    var ctx = c.ctx;
    if (band && band.from >= 0 && band.to >= band.from) {
        ctx.fillStyle = 'rgba(21,195,229,0.12)';
        ctx.fillRect(area.x0 + area.slot * band.from, area.y0, area.slot * (band.to - band.from + 1), area.y1 - area.y0);
    }
    for (s = 0; s < series.length; s++) {
        var values = series[s].values;
        ctx.strokeStyle = COLORS[s % COLORS.length];
        ctx.fillStyle = COLORS[s % COLORS.length];
        ctx.lineWidth = 2;
        ctx.beginPath();
        for (var i = 0; i < values.length; i++) {
            var x = area.x0 + area.slot * (i + 0.5);
            if (i === 0) {
                ctx.moveTo(x, yOf(area, values[i]));
            } else {
                ctx.lineTo(x, yOf(area, values[i]));
            }
        }
        ctx.stroke();
        for (i = 0; i < values.length; i++) {
            ctx.beginPath();
            ctx.arc(area.x0 + area.slot * (i + 0.5), yOf(area, values[i]), 2.5, 0, Math.PI * 2);
            ctx.fill();
        }
    }
}

// 饼图：items = [{name, value}]，右侧列出名称与占比
function drawPie(c, items) {
    var ctx = c.ctx;
    var total = 0;
    for (var i = 0; i < items.length; i++) {
        total += Number(items[i].value) || 0;
    }
    var r = Math.max(10, Math.min(c.w * 0.5, c.h) / 2 - 12);
    var cx = r + 12;
    var cy = c.h / 2;
    var angle = -Math.PI / 2;
    for (i = 0; i < items.length; i++) {
        var part = total > 0 ? (Number(items[i].value) || 0) / total : 0;
        ctx.fillStyle = COLORS[i % COLORS.length];
        if (part > 0) {
            ctx.beginPath();
            ctx.moveTo(cx, cy);
            ctx.arc(cx, cy, r, angle, angle + part * Math.PI * 2);
            ctx.closePath();
            ctx.fill();
            angle += part * Math.PI * 2;
        }
        var y = cy - items.length * 9 + i * 18 + 9;
        ctx.fillRect(cx + r + 16, y - 5, 10, 10);
        ctx.fillStyle = '#666666';
        ctx.textAlign = 'left';
        ctx.fillText(items[i].name + '  ' + Math.round(part * 1000) / 10 + '%', cx + r + 30, y);
    }
    if (total === 0) {
        ctx.strokeStyle = '#eeeeee';
        ctx.beginPath();
        ctx.arc(cx, cy, r, 0, Math.PI * 2);
        ctx.stroke();
    }
}
