"""Help platform (求助平台) - my questions, question details, answers and ratings."""
import json
import time

from server import route, db, ok, fail, page, find, new_id


def _label(options, code):
    hits = [o["value"] for o in db[options] if o["code"] == str(code)]
    return hits[0] if hits else ""


def _question(qid):
    hits = find("qzwt", id=qid)
    return hits[0] if hits else None


def _detail(q):
    result = {k: q[k] for k in ("id", "fbr", "fbsj", "czwt", "qzxq", "qzzt", "hzxm", "dz",
                                "qzrlxdh", "pkhlxfs")}
    result["qzlx"] = _label("qzlx_options", q["qzlx"])
    result["qzdw"] = _label("qzdw_options", q["qzdw"])
    result["qzhdList"] = [{k: a[k] for k in ("id", "dfr", "dfsj", "qzhdnr", "hdpj")}
                          for a in find("qzhd", qzxxbh=q["id"])]
    result["qzlxMap"] = db["qzlx_options"]
    result["qzdwMap"] = db["qzdw_options"]
    # a complaint (is12345 "1") keeps the work-order fields it was filed with
    result.update({k: v for k, v in q.items() if k.startswith("case") or k.endswith("ForShow")})
    return result


@route("bfbj/getMyQzwtList", auth=True)
def my_questions(req):
    mine = find("qzwt", fbrId=req.user["id"])
    rows = [{"id": q["id"], "qzlx": _label("qzlx_options", q["qzlx"]), "fbsj": q["fbsj"],
             "qzdw": _label("qzdw_options", q["qzdw"]), "qzxq": q["qzxq"], "qzzt": q["qzzt"],
             "is12345": q["is12345"]} for q in mine]
    return ok(list=page(rows, req.params))


@route("bfbj/getBrQzxq", auth=True)
def my_question_detail(req):
    q = _question(req.params["id"])
    if q is None or q["fbrId"] != req.user["id"]:
        return fail(204, "求助不存在")
    return ok(result=_detail(q))


@route("bfbj/getTrQzxq", auth=True)
def other_question_detail(req):
    q = _question(req.params["id"])
    if q is None:
        return fail(204, "求助不存在")
    return ok(result=_detail(q))


@route("bfbj/updateBrfbqz", auth=True)
def edit_question(req):
    edit = json.loads(req.params["result"])
    q = _question(edit["id"])
    if q is None or q["fbrId"] != req.user["id"]:
        return fail(204, "求助不存在")
    for key in ("czwt", "qzxq", "qzlx", "qzdw"):
        if key in edit:
            q[key] = str(edit[key])
    return ok()


@route("bfbj/updateBrQzwtzt", auth=True)
def set_question_state(req):
    q = _question(req.params["id"])
    if q is None or q["fbrId"] != req.user["id"]:
        return fail(204, "求助不存在")
    q["qzzt"] = req.params["qzzt"]
    return ok()


@route("bfbj/updateQzhd", auth=True)
def rate_answer(req):
    hits = find("qzhd", id=req.params["id"])
    if not hits:
        return fail(204, "解答不存在")
    hits[0]["hdpj"] = req.params["hdpj"]
    return ok()


@route("bfbj/insertQzhd", auth=True)
def answer_question(req):
    q = _question(req.params["qzxxbh"])
    if q is None or not req.params["qzhdnr"].strip():
        return fail(204, "参数不合法！")
    db["qzhd"].append({"id": new_id("qzhd"), "qzxxbh": q["id"], "dfrId": req.user["id"],
                       "dfr": req.user["xm"], "dfsj": time.strftime("%Y-%m-%d"),
                       "qzhdnr": req.params["qzhdnr"], "hdpj": ""})
    if q["qzzt"] == "1":
        q["qzzt"] = "2"
    return ok()
